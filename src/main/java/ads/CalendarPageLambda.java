package ads;

import Z.Q0_2;

import androidx.compose.material3.O0_2;
import androidx.compose.material3.Z2_2;

import holiday.HolidayScreenKt;

// Several composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarPageLambda extends zg.n_2 implements yg.n_2 {
    /**
     * Each constructor fixes kind (0, 1 or 2), and the fields hold different objects per kind. For
     * kind 1, handler holds the leading icon, uiState the trailing icon and dayState the label.
     */
    public final int kind;
    public final Object uiState;
    public final Object handler;
    public final boolean selected;
    public final Object colors;
    public final Object dayState;

    public CalendarPageLambda(Q0_2 uiState, Z.V handler, boolean selected, yg.a_2 colors, Z.V dayState) {
        super(2);
        this.kind = 2;
        this.uiState = uiState;
        this.handler = handler;
        this.selected = selected;
        this.colors = colors;
        this.dayState = dayState;
    }

    public CalendarPageLambda(boolean selected, HolidayScreenViewModel handler, yg.a_2 colors, Q0_2 uiState, Q0_2 dayState) {
        super(2);
        this.kind = 0;
        this.selected = selected;
        this.handler = handler;
        this.colors = colors;
        this.uiState = uiState;
        this.dayState = dayState;
    }

    public CalendarPageLambda(yg.n_2 leadingIcon, androidx.compose.material3.Q0_2 colors, boolean selected, yg.n_2 trailingIcon, yg.n_2 label) {
        super(2);
        this.kind = 1;
        this.handler = leadingIcon;
        this.colors = colors;
        this.selected = selected;
        this.uiState = trailingIcon;
        this.dayState = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 2 mask the int argument with 11, and kind 1 masks it with 3. When the masked
        // value is 2 and composer.H() is true, only composer.X() runs. With mask 11, a value of 6
        // gives 2, but a value of 3 gives 3.
        switch (this.kind) {
            case 0: {
                Z.o_2 composer = (Z.o_2) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.H()) {
                    composer.X();
                } else {
                    // Both states are read on every run, so HolidayScreen always gets their
                    // current values.
                    HolidayUiState value = (HolidayUiState) ((Q0_2) this.uiState).getValue();
                    HolidayPageState value2 = (HolidayPageState) ((Q0_2) this.dayState).getValue();
                    Eb.Y_2 events = ((HolidayScreenViewModel) this.handler).getEvents();
                    HolidayScreenViewModel viewModel = (HolidayScreenViewModel) this.handler;
                    // Each reference binds one view-model method by its name and signature. The
                    // last argument is distinct within each reference class: 0 to 3 for the
                    // one-argument references, 1 and 2 for the no-argument ones.
                    UnaryViewModelReference onYearClick = new UnaryViewModelReference(1, viewModel, HolidayScreenViewModel.class, "onYearClick", "onYearClick(I)V", 0, 0);
                    HolidayScreenViewModel viewModel2 = (HolidayScreenViewModel) this.handler;
                    UnaryViewModelReference onPageScrolledTo = new UnaryViewModelReference(1, viewModel2, HolidayScreenViewModel.class, "onPageScrolledTo", "onPageScrolledTo(I)V", 0, 1);
                    HolidayScreenViewModel viewModel3 = (HolidayScreenViewModel) this.handler;
                    UnaryViewModelReference onFestDayItemClick = new UnaryViewModelReference(1, viewModel3, HolidayScreenViewModel.class, "onFestDayItemClick", "onFestDayItemClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 2);
                    HolidayScreenViewModel viewModel4 = (HolidayScreenViewModel) this.handler;
                    UnaryViewModelReference onFestDayItemImageClick = new UnaryViewModelReference(1, viewModel4, HolidayScreenViewModel.class, "onFestDayItemImageClick", "onFestDayItemImageClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 3);
                    HolidayScreenViewModel viewModel5 = (HolidayScreenViewModel) this.handler;
                    NullaryViewModelReference onRegionFilterClick = new NullaryViewModelReference(0, viewModel5, HolidayScreenViewModel.class, "onRegionFilterClick", "onRegionFilterClick()V", 0, 1);
                    HolidayScreenViewModel viewModel6 = (HolidayScreenViewModel) this.handler;
                    NullaryViewModelReference onMonthFilterClick = new NullaryViewModelReference(0, viewModel6, HolidayScreenViewModel.class, "onMonthFilterClick", "onMonthFilterClick()V", 0, 2);
                    // The two trailing zeros go into HolidayScreen's changed and default flag
                    // parameters.
                    HolidayScreenKt.HolidayScreen(value, value2, this.selected, events, onYearClick, onPageScrolledTo, onFestDayItemClick, onFestDayItemImageClick, onRegionFilterClick, onMonthFilterClick, (yg.a_2) this.colors, composer, 0, 0);
                }
                break;
            }
            case 1: {
                Z.o_2 composer = (Z.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.H()) {
                    composer.X();
                } else {
                    // The s(false) after the leading-icon block closes this e0, so the pair stays
                    // matched whether the leading icon is null or not.
                    composer.e0(1426260804);
                    boolean isSelected = this.selected;
                    androidx.compose.material3.Q0_2 itemColors = (androidx.compose.material3.Q0_2) this.colors;
                    yg.n_2 leadingIcon = (yg.n_2) this.handler;
                    if (leadingIcon != null) {
                        Z.x_2 localContentColor = androidx.compose.material3.l0_2.a;
                        composer.e0(-395881771);
                        // Selected items use colors b, a and c for the leading icon, label and
                        // trailing icon. Unselected items use e, d and f.
                        long leadingColor = isSelected ? itemColors.b : itemColors.e;
                        composer.s(false);
                        Z.c_2.a(localContentColor.a(new s0.u_2(leadingColor)), h0.b_2.b(2035552199, composer, new Eb.P_2(leadingIcon, 7)), composer, 56);
                    }
                    composer.s(false);
                    Z.x_2 localContentColor = androidx.compose.material3.l0_2.a;
                    composer.e0(-1023108655);
                    long labelColor = isSelected ? itemColors.a : itemColors.d;
                    // Only the label color passes through Z.c_2.Z; the icon colors are wrapped
                    // directly.
                    Q0_2 labelColorState = Z.c_2.Z(new s0.u_2(labelColor), composer);
                    composer.s(false);
                    Z.h0_2 providedLabelColor = localContentColor.a(labelColorState.getValue());
                    G.q0_2 rowScope = G.q0_2.a;
                    yg.n_2 label = (yg.n_2) this.dayState;
                    yg.n_2 trailingIcon = (yg.n_2) this.uiState;
                    // The label content lambda gets both icons, including null ones.
                    Z.c_2.a(providedLabelColor, h0.b_2.b(-1728894036, composer, new Dd.t_2(rowScope, leadingIcon, trailingIcon, label, 9)), composer, 56);
                    // A null trailing icon adds nothing after the label, just as a null leading
                    // icon skips the block above.
                    if (trailingIcon != null) {
                        composer.e0(-892832569);
                        long trailingColor = isSelected ? itemColors.c : itemColors.f;
                        composer.s(false);
                        Z.c_2.a(localContentColor.a(new s0.u_2(trailingColor)), h0.b_2.b(580312062, composer, new Eb.P_2(trailingIcon, 8)), composer, 56);
                    }
                }
                break;
            }
            default: {
                Z.o_2 composer = (Z.o_2) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.H()) {
                    composer.X();
                } else {
                    Z2_2 barColors = O0_2.y(ne.c_2.g(composer), composer, 0);
                    Q0_2 uiState = (Q0_2) this.uiState;
                    Z.V handler = (Z.V) this.handler;
                    h0.a_2 title = h0.b_2.d(2015074693, composer, new app.calendar.cell.I_2(3, uiState, handler));
                    boolean isSelected = this.selected;
                    yg.a_2 colors = (yg.a_2) this.colors;
                    h0.a_2 navigationIcon = h0.b_2.d(-566592317, composer, new cd.g_2(isSelected, colors, uiState, handler));
                    Z.V dayState = (Z.V) this.dayState;
                    // The second and fifth slots stay null, and 3462 and 82 are passed as given.
                    androidx.compose.material3.J_2.b(title, null, navigationIcon, h0.b_2.d(1249649594, composer, new Be.k(handler, uiState, dayState)), null, barColors, composer, 3462, 82);
                }
                break;
            }
        }
        return lg.A_2.a;
    }
}
