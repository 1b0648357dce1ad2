/*
 * Exposes one shared OptionSet, built with argument 8, as the default.
 */
package app.listener;

import contracts.Contract;

import options.OptionSet;

public abstract class Defaults implements Contract {
    public static final OptionSet DEFAULT = new OptionSet(8);
}
