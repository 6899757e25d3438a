package d2;

import com.github.mikephil.charting.data.Entry;

/**
 * Each call passes one Entry together with a b_2 target.
 */
public interface d_2 {
    void b(Entry entry, a2.b_2 target);
    void a();
}
