/*
 * Provider that builds a new AppRuntime on each get() call from the current context and
 * configuration.
 */
package vm;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
  private final Provider<Context> contextProvider;
  private final Provider<Configuration> configurationProvider;

  public ServiceFactory(
      final Provider<Context> contextProvider,
      final Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public final Object get() {
    // contextProvider must also be a ContextHolder, because the context is read through
    // getContext() after a cast. Any other provider type throws ClassCastException here.
    return new AppRuntime(
        ((ContextHolder) contextProvider).getContext(),
        configurationProvider.get());
  }
}
