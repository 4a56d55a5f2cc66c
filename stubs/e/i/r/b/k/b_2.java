// Stand-in for a minified animator library (not served): b_2 = Animator, a_2 = its listener (a cancel, b repeat, c end, d start).
package e.i.r.b.k;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    final List<a_2> listeners = new ArrayList<>();

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public interface a_2 {
        void a(b_2 animation);

        void b(b_2 animation);

        void c(b_2 animation);

        void d(b_2 animation);
    }
}
