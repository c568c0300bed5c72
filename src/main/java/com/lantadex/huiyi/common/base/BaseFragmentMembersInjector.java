/*
 * Dagger members injector for BaseFragment. It first runs the injector for SupportFragment, then
 * fills the presenter field from a provider. The static create method builds it for a given
 * presenter type.
 */
package com.lantadex.huiyi.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <pre>
 *     desc   : 自动生成
 * </pre>
 */
public final class BaseFragmentMembersInjector<T extends Presenter>
        implements MembersInjector<BaseFragment<T>> {
  private final MembersInjector<SupportFragment> fragmentInjector;
  private final Provider<T> presenterProvider;

  public BaseFragmentMembersInjector(
      MembersInjector<SupportFragment> fragmentInjector, Provider<T> presenterProvider) {
    // These asserts are only checked when assertions are enabled; otherwise a null is stored and
    // fails later, on first use.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then the presenter with one provider get() per
    // injected instance.
    fragmentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static <T extends Presenter> MembersInjector<BaseFragment<T>> create(
      MembersInjector<SupportFragment> fragmentInjector, Provider<T> presenterProvider) {
    return new BaseFragmentMembersInjector<T>(fragmentInjector, presenterProvider);
  }
}
