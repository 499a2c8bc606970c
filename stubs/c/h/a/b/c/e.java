// Stand-in for the photo filter library's tone curve filter.
package c.h.a.b.c;

/**
 * Piecewise linear curves through the knots (sorted by x; flat before the first and after the
 * last). Each channel goes through its own curve first, then the rgb curve; null leaves a curve out.
 */
public class e extends g {
    public e(c.h.a.a.a_2[] rgb, c.h.a.a.a_2[] red, c.h.a.a.a_2[] green, c.h.a.a.a_2[] blue) {
        int[] all = table(rgb);
        int[] tr = table(red);
        int[] tg = table(green);
        int[] tb = table(blue);
        for (int i = 0; i < 256; i++) {
            r[i] = all[tr[i]];
            gr[i] = all[tg[i]];
            bl[i] = all[tb[i]];
        }
    }

    private static int[] table(c.h.a.a.a_2[] knots) {
        int[] t = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                t[i] = i;
            }
            return t;
        }
        c.h.a.a.a_2[] k = knots.clone();
        java.util.Arrays.sort(k, (p, q) -> Float.compare(p.a, q.a));
        int j = 0;
        for (int i = 0; i < 256; i++) {
            while (j < k.length - 1 && k[j + 1].a <= i) {
                j++;
            }
            if (i <= k[0].a || j == k.length - 1) {
                t[i] = clamp(i <= k[0].a ? k[0].b : k[j].b);
            } else {
                float f = (i - k[j].a) / (k[j + 1].a - k[j].a);
                t[i] = clamp(k[j].b + (k[j + 1].b - k[j].b) * f);
            }
        }
        return t;
    }
}
