// Stand-in for the uni-app x runtime: navigation APIs on the page stack.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions

fun navigateTo(options: NavigateToOptions) = PageStack.navigateTo(options.url)

fun redirectTo(options: RedirectToOptions) = PageStack.redirectTo(options.url)

fun reLaunch(options: ReLaunchOptions) = PageStack.reLaunch(options.url)

/**
 * Ignores options, so delta is dropped; uni-app x honours delta.
 */
fun navigateBack(options: Any? = null) = PageStack.navigateBack(1)
