package com.JalsaNo.Main.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModelProvider.Factory for the request detail fragment's view model.
 * Prefers the default factory of the lazily resolved store owner and falls back
 * to the fragment's own default factory.
 */
class WFMRequestDetailViewModelFactory(
    @JvmField val fragment: Fragment,
    @JvmField val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here resolves the store owner only when a factory is first
        // requested, not when this object is built.
        val owner = ownerLazy.value
        // A safe cast gives null for owners without a default factory instead of throwing.
        val factory = owner as? HasDefaultViewModelProviderFactory
        // Use the owner's factory when it offers one, otherwise the fragment's
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
