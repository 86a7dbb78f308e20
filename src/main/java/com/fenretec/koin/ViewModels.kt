/*
 * Koin factories that give a new view model on each injection, with its dependency looked up by
 * type.
 */
package com.fenretec.koin

import com.fenretec.ui.dashboard.viewmodel.DashboardViewModel
import com.fenretec.ui.main.viewmodel.MainViewModel
import org.koin.dsl.module

val viewModels = module {
    factory { MainViewModel(get()) }

    factory { DashboardViewModel(get()) }
}
