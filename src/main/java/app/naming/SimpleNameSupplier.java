/*
 * A Kotlin no-argument function, shared as INSTANCE, whose invoke returns NamedType's simple class
 * name each time.
 */
package app.naming;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SimpleNameSupplier extends Lambda implements Function0 {
  public static final SimpleNameSupplier INSTANCE = new SimpleNameSupplier(0);

  public SimpleNameSupplier(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return NamedType.class.getSimpleName();
  }
}
