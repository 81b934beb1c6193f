/*
 * Exposes the current app instance, cast to GenApp, under both vm and $vm.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.framework.UniAppImpl

open class GenUniApp : UniAppImpl() {
	open val vm: GenApp
		get() {
			return io.dcloud.uniapp.framework.getAppVm() as GenApp
		}
	open val `$vm`: GenApp
		get() {
			return io.dcloud.uniapp.framework.getAppVm() as GenApp
		}
}
