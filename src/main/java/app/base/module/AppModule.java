/*
 * Subclasses supply both the name and the body of a().
 */
package app.base.module;

/**
 * A named part of the app that is set up by a().
 */
public abstract class AppModule {

    public abstract void a();

    public abstract String getName();
}
