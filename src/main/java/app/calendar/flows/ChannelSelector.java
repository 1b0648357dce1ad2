package app.calendar.flows;

public final class ChannelSelector
extends zg.n_2
implements yg.k {
    public final int kind;
    public static final ChannelSelector FIRST;
    public static final ChannelSelector SECOND;
    public static final ChannelSelector THIRD;
    public static final ChannelSelector FOURTH;
    public static final ChannelSelector FIFTH;

    static {
        // The five shared instances differ only in kind, 0 to 4, so FIFTH (kind 4) takes the
        // default branch.
        FIRST = new ChannelSelector(1, 0);
        SECOND = new ChannelSelector(1, 1);
        THIRD = new ChannelSelector(1, 2);
        FOURTH = new ChannelSelector(1, 3);
        FIFTH = new ChannelSelector(1, 4);
    }

    public ChannelSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    // Kinds 0, 1, 3 and the rest build values from a 700 ms spec; kind 2 reads a field of the argument.
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            default: {
                return x.z_2.d(y.e_2.t(700, 0, null, 6), 2);
            }
            case 3: {
                return x.z_2.c(y.e_2.t(700, 0, null, 6), 2);
            }
            case 2: {
                // The argument is cast only here and is ignored by every other kind. A value that
                // is not a B2.h_2 throws ClassCastException.
                return ((B2.h_2)argument).f;
            }
            case 1: {
                return x.z_2.d(y.e_2.t(700, 0, null, 6), 2);
            }
            case 0: 
        }
        return x.z_2.c(y.e_2.t(700, 0, null, 6), 2);
    }

}
