package ads;

import G.w0_2;
import G.z0_2;

import Z.Q0_2;

import androidx.compose.material3.Y1_2;
import androidx.compose.material3.Z2_2;

// Two composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarCardLambda extends zg.n_2 implements yg.n_2 {
    /**
     * Fields hold different objects per kind. For kind 0, selected is a callback, colors the view
     * model and onClick another callback. For kind 1, onClick holds the bar colors.
     */
    public final int kind;
    public final Object selected;
    public final Object onClick;
    public final Object colors;
    public final Object content;
    public final boolean enabled;
    public final Object shape;
    public final Object startState;

    public CalendarCardLambda(w0_2 selected, Z2_2 onClick, yg.n_2 colors, T0.I_2 content, boolean enabled, yg.n_2 shape, h0.a_2 startState) {
        super(2);
        this.kind = 1;
        this.selected = selected;
        this.onClick = onClick;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.shape = shape;
        this.startState = startState;
    }

    public CalendarCardLambda(yg.a_2 selected, HolidayScreenViewModel colors, Z.V content, boolean enabled, yg.a_2 onClick, Z.V shape, Z.V startState) {
        super(2);
        this.kind = 0;
        this.selected = selected;
        this.colors = colors;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.startState = startState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Z.o_2 composer = (Z.o_2) obj;
                // This is the same skip test as the sibling lambdas: mask 11 for kind 0, mask 3
                // for kind 1, and a target of 2.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.H()) {
                    composer.X();
                } else {
                    yg.a_2 callback = (yg.a_2) this.selected;
                    HolidayScreenViewModel viewModel = (HolidayScreenViewModel) this.colors;
                    Q0_2 titleState = (Q0_2) this.content;
                    // The top bar and the scaffold content are bound to the same view model
                    // instance.
                    h0.a_2 topBar = h0.b_2.d(-792775215, composer, new HolidayTopBarLambda(0, callback, viewModel, titleState));
                    Q0_2 uiState = (Q0_2) this.shape;
                    Q0_2 pageState = (Q0_2) this.startState;
                    boolean isEnabled = this.enabled;
                    HolidayScreenViewModel viewModel2 = (HolidayScreenViewModel) this.colors;
                    yg.a_2 onClick = (yg.a_2) this.onClick;
                    Y1_2.b(null, topBar, null, null, null, 0, 0L, 0L, null, h0.b_2.d(-453477668, composer, new CalendarScaffoldLambda(isEnabled, viewModel2, onClick, uiState, pageState)), composer, 805306416, 509);
                }
                break;
            }
            default: {
                Z.o_2 composer = (Z.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.H()) {
                    composer.X();
                } else {
                    float height = 0.0f + ((h1.b_2) composer.k(L0.j0_2.f)).Q(X.v_2.a);
                    l0.r_2 modifier = S3.a_2.r(z0_2.a(l0.o_2.b, (w0_2) this.selected));
                    Z2_2 barColors = (Z2_2) this.onClick;
                    long containerColor = barColors.c;
                    G.d_2 arrangement = G.i_2.e;
                    // When enabled, the title uses the same arrangement as the row; otherwise it
                    // uses G.i_2.a.
                    G.e_2 titleArrangement = this.enabled ? arrangement : G.i_2.a;
                    // The 1.0f and the flag values 113246208 and 3126 are passed as given.
                    androidx.compose.material3.J_2.c(modifier, height, containerColor, barColors.d, barColors.e, (yg.n_2) this.colors, (T0.I_2) this.content, 1.0f, arrangement, titleArrangement, 0, false, (yg.n_2) this.shape, (yg.n_2) this.startState, composer, 113246208, 3126);
                }
                break;
            }
        }
        return lg.A_2.a;
    }
}
