package d2;

import y1.f_2;

/**
 * Each call passes one f_2 entry together with a b_2 target.
 */
public interface d_2 {
    void b(f_2 entry, a2.b_2 target);
    void a();
}
