// Stand-in for the photo filter library's brightness filter: adds a value to r, g and b.
package c.h.a.b.c;

public class a_2 extends g {
    public a_2(int brightness) {
        for (int i = 0; i < 256; i++) {
            r[i] = gr[i] = bl[i] = clamp(i + brightness);
        }
    }
}
