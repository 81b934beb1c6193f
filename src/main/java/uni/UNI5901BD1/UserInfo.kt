/*
 * Holds a user's profile. __v_create wraps this same instance in a UserInfoReactiveObject, whose
 * accessors read and write these fields.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * id, username, nickname and avatar must always be supplied; the other five may be null, meaning
 * the server has not sent them.
 */
open class UserInfo(
	@JsonNotNull
	open var id: Number,
	@JsonNotNull
	open var username: String,
	@JsonNotNull
	open var nickname: String,
	@JsonNotNull
	open var avatar: String,
	open var email: String? = null,
	open var phone: String? = null,
	open var role: String? = null,
	open var vipLevel: Number? = null,
	open var vipExpireTime: String? = null
): UTSReactiveObject() {
	/**
	 * The reactive wrapper keeps this instance as its raw storage rather than copying it.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		// The three flags are passed to the wrapper unchanged.
		return UserInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
