package app.calendar.flows;

// Calls Gg.F_2.C again with the captured arguments and updated flags.
public final class RenderInvoker
extends zg.n_2
implements yg.n_2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final B2.G_2 state;
    public final String tag;
    public final l0.r_2 cache;
    public final l0.d_2 options;
    public final String name;
    public final yg.k keyMapper;
    public final yg.k valueMapper;
    public final yg.k filter;
    public final yg.k transform;
    public final yg.k comparator;
    public final yg.k fallback;

    public RenderInvoker(B2.G_2 state, String tag, l0.r_2 cache, l0.d_2 options, String name, yg.k keyMapper, yg.k valueMapper, yg.k filter, yg.k transform, yg.k comparator, yg.k fallback, int changedFlags, int changedFlags1, int defaultFlags) {
        // The 2 matches the two parameters that invoke takes.
        super(2);
        this.state = state;
        this.tag = tag;
        this.cache = cache;
        this.options = options;
        this.name = name;
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
        this.filter = filter;
        this.transform = transform;
        this.comparator = comparator;
        this.fallback = fallback;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Every captured field is passed on unchanged; only the two flag words are rewritten. The
     * composer arrives as the first argument and the second argument is ignored.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Z.o_2 composer = (Z.o_2)composerObject;
        int flags = this.changedFlags;
        // Bit 0 is set only on the first word before h0. For example, changedFlags 6 goes in as 7,
        // while changedFlags1 goes in as it is.
        int updatedFlags = Z.c_2.h0(flags | 1);
        int flags1 = this.changedFlags1;
        int updatedFlags1 = Z.c_2.h0(flags1);
        yg.k comparator = this.comparator;
        yg.k fallback = this.fallback;
        B2.G_2 state = this.state;
        String tag = this.tag;
        l0.r_2 cache = this.cache;
        l0.d_2 options = this.options;
        String name = this.name;
        yg.k keyMapper = this.keyMapper;
        yg.k valueMapper = this.valueMapper;
        yg.k filter = this.filter;
        yg.k transform = this.transform;
        int defaultFlags = this.defaultFlags;
        Gg.F_2.C(state, tag, cache, options, name, keyMapper, valueMapper, filter, transform, comparator, fallback, composer, updatedFlags, updatedFlags1, defaultFlags);
        return lg.A_2.a;
    }
}
