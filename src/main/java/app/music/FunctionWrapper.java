package app.music;

import de.g_2;

import re.m_2;
import re.s_2;

/**
 * Adapts a no-argument function that returns Boolean. A null or non-Boolean result makes a()
 * throw.
 */
public final class FunctionWrapper implements y0.d_2.b_2, m_2 {
    private final qe.a_2 function;

    public FunctionWrapper(qe.a_2 function) {
        s_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final boolean a() {
        return ((Boolean) this.function.e()).booleanValue();
    }

    @Override
    public final g_2<?> b() {
        return this.function;
    }

    /**
     * Equal to any object implementing both interfaces whose b() returns an equal function.
     * hashCode follows that function.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof y0.d_2.b_2) && (obj instanceof m_2)) {
            return s_2.a(b(), ((m_2) obj).b());
        }
        return false;
    }

    public final int hashCode() {
        return b().hashCode();
    }
}
