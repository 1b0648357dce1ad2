package home.nav;

import compose.ComposeRuntime;
import compose.Policies;

import functions.Callback0;

import lambdas.LambdaBase;

public final class LoadingStateFactory extends LambdaBase implements Callback0 {
    public static final LoadingStateFactory DEFAULT = new LoadingStateFactory(0);

    public LoadingStateFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Fresh state starting false; the structural policy treats writing an equal value as no
        // change.
        return ComposeRuntime.mutableStateOf(Boolean.FALSE, Policies.structural);
    }
}
