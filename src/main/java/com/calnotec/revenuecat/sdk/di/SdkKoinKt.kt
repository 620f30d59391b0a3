/*
 * Builds the Koin module that wires the SDK's core services as singletons, each created on first
 * lookup and then reused. The caller's attribution and identity implementations are bound as
 * given, and every other binding is built here from the others through get(). RevenueCatManager is
 * reached only through lambdas, so its state is read whenever those lambdas run. The Koin
 * application must be started with an Android context before DisplayFrequencyManager is resolved.
 */
@file:JvmName("SdkKoinKt")

package com.calnotec.revenuecat.sdk.di

import com.calnotec.revenuecat.sdk.attribution.AttributionProvider
import com.calnotec.revenuecat.sdk.bridge.PurchaseEventBridge
import com.calnotec.revenuecat.sdk.customercenter.CustomerCenterProvider
import com.calnotec.revenuecat.sdk.customercenter.NotImplementedCustomerCenterProvider
import com.calnotec.revenuecat.sdk.frequency.DisplayFrequencyManager
import com.calnotec.revenuecat.sdk.frequency.PaywallFrequencyGate
import com.calnotec.revenuecat.sdk.identity.IdentityProvider
import com.calnotec.revenuecat.sdk.offerings.OfferingsProvider
import com.calnotec.revenuecat.sdk.paywall.PaywallOwnershipEvaluator
import com.calnotec.revenuecat.sdk.paywall.PaywallRouter
import com.calnotec.revenuecat.sdk.paywall.RevenueCatManager
import com.calnotec.revenuecat.sdk.paywall.presenter.DefaultPaywallPresenterRegistry
import com.calnotec.revenuecat.sdk.paywall.presenter.PaywallPresenterRegistry
import com.calnotec.revenuecat.sdk.routing.RoutingResolver
import com.calnotec.revenuecat.sdk.sync.CoinWalletPrefs
import com.calnotec.revenuecat.sdk.sync.CoinWalletRepository
import com.calnotec.revenuecat.sdk.sync.CustomerInfoBridge
import com.calnotec.revenuecat.sdk.sync.OwnershipPrefs
import com.calnotec.revenuecat.sdk.sync.SharedCoinWalletPrefs
import com.calnotec.revenuecat.sdk.sync.SharedOwnershipPrefs
import com.calnotec.revenuecat.sdk.sync.StatusRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Default Koin module for SDK core dependencies.
 *
 * This module registers [NotImplementedCustomerCenterProvider] to satisfy [CustomerCenterProvider].
 *
 * @param attributionProvider Attribution snapshot implementation.
 * @param identityProvider Profile / account lookup implementation.
 */
public fun coreModule(
    attributionProvider: AttributionProvider,
    identityProvider: IdentityProvider,
): Module = module {
    single<OwnershipPrefs> { SharedOwnershipPrefs() }
    // The untyped get() takes its type from the constructor parameter, so that type must be bound
    // in this module or resolution fails at runtime.
    single<StatusRepository> { StatusRepository(get()) }
    single<CoinWalletPrefs> { SharedCoinWalletPrefs() }
    single<CoinWalletRepository> { CoinWalletRepository(get()) }
    single<RoutingResolver> { RoutingResolver() }
    // Resolving this fails unless Koin was started with androidContext(...).
    single<DisplayFrequencyManager> { DisplayFrequencyManager(androidContext()) }
    single<PaywallFrequencyGate> { PaywallFrequencyGate(get()) }
    // A lambda is passed rather than a value, so purchases() is called when the lambda runs, not
    // when this binding is declared.
    single<OfferingsProvider> { OfferingsProvider { RevenueCatManager.purchases() } }
    single<CustomerInfoBridge> { CustomerInfoBridge(get()) }
    // Returns the caller's instance on every lookup; Koin never copies or recreates it.
    single<AttributionProvider> { attributionProvider }
    single<PurchaseEventBridge> { PurchaseEventBridge(get()) }
    single<IdentityProvider> { identityProvider }
    single<CustomerCenterProvider> { NotImplementedCustomerCenterProvider() }
    single<PaywallPresenterRegistry> { DefaultPaywallPresenterRegistry() }
    single<PaywallOwnershipEvaluator> {
        PaywallOwnershipEvaluator(
            get<RoutingResolver>(),
            get<OfferingsProvider>(),
            get<StatusRepository>(),
        )
    }
    // The final lambda reads RevenueCatManager.initialized on each call, so the router sees the
    // current flag rather than the value at creation.
    single<PaywallRouter> {
        PaywallRouter(
            get<RoutingResolver>(),
            get<OfferingsProvider>(),
            get<PaywallPresenterRegistry>(),
            get<StatusRepository>(),
            get<PurchaseEventBridge>(),
            get<PaywallFrequencyGate>(),
            { RevenueCatManager.initialized },
        )
    }
}
