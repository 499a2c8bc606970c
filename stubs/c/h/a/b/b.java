// Stand-in for the photo filter library's sub filter type: changes ARGB pixels in place.
package c.h.a.b;

public interface b {
    void a(int[] pixels, int width, int height);
}
