package me.zalvelin.dialer.core.di;

import com.zalvelin.core.util.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.zalvelin.dialer.core.model.call.CallList;

/**
 * Dagger factory for CallList, built from a PhoneNumberFormatter. The formatter is fetched
 * through its provider on each get(), so whether it is shared depends on that provider's scoping.
 */
public final class CallModelFactory implements Factory<CallList> {
  private final CoreModule module;
  private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

  public CallModelFactory(CoreModule module,
      Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
    this.module = module;
    this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
  }

  @Override
  public CallList get() {
    return provideCallModel(module, phoneNumberFormatterProvider);
  }

  public static CallList provideCallModel(CoreModule module,
      Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
    // The formatter is resolved only when a CallList is requested, never at factory
    // construction.
    return proxyProvideCallModel(module, phoneNumberFormatterProvider.get());
  }

  public static CallModelFactory create(CoreModule module,
      Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
    return new CallModelFactory(module, phoneNumberFormatterProvider);
  }

  public static CallList proxyProvideCallModel(CoreModule instance,
      PhoneNumberFormatter phoneNumberFormatter) {
    // A null CallList from the module stops here with a NullPointerException instead of
    // propagating.
    return Preconditions.checkNotNull(instance.provideCallModel(phoneNumberFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
