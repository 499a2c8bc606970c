// Stand-in for the photo filter library's contrast filter: scales each channel around 128.
package c.h.a.b.c;

public class c_2 extends g {
    public c_2(float contrast) {
        for (int i = 0; i < 256; i++) {
            r[i] = gr[i] = bl[i] = clamp((i - 128) * contrast + 128);
        }
    }
}
