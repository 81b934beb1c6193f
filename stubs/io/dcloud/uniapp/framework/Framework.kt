// Stand-in for the uni-app x runtime: page base class, app object, app config and route table.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueMount
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

open class UniAppImpl

object __uniConfig {
    var entryPagePath: String = ""
    var globalStyle: Map<String, Any?> = Map()
    var getTabBarConfig: (() -> Map<String, Any>?)? = null
    var tabBar: Map<String, Any>? = null
    var conditionUrl: String = ""
    var uniIdRouter: Map<String, Any?> = Map()
    var ready: Boolean = false
    var getAppStyles: (() -> Map<String, Map<String, Map<String, Any>>>)? = null
}

class UniPageMeta(val isQuit: Boolean)

class UniPageRoute(val path: String, val component: CreateVueComponent, val meta: UniPageMeta, val style: Map<String, Any?>)

val __uniRoutes: UTSArray<UniPageRoute> = UTSArray()

fun getCurrentPages(): UTSArray<UniPage> {
    val pages = UTSArray<UniPage>()
    pages.addAll(PageStack.pages)
    return pages
}

fun getOptions(page: UniPage?): Any? = page?.getOptions()

fun getUniApp(): Any = VueMount.uniApp!!

fun getAppVm(): Any? = VueMount.appVm
