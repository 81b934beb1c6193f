/*
 * Wraps a UserInfo so that every property access goes through the reactive helpers. Each getter
 * passes the raw object, the property name, the current raw value and the readonly and shallow
 * flags to _tRG, and returns what it gives back. Each setter checks __v_canSet, writes the raw
 * field, then passes the old and new values to _tRS. Because wrappers and clones share one raw
 * object, a write made through any of them is visible through all of them.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Every property is overridden to read and write __v_raw. The values passed to the superclass
 * constructor only seed fields that these accessors never use.
 */
class UserInfoReactiveObject(
	override var __v_raw: UserInfo,
	override var __v_isReadonly: Boolean,
	override var __v_isShallow: Boolean,
	override var __v_skip: Boolean
) : UserInfo(__v_raw.id, __v_raw.username, __v_raw.nickname, __v_raw.avatar, __v_raw.email, __v_raw.phone, __v_raw.role, __v_raw.vipLevel, __v_raw.vipExpireTime), IUTSReactive<UserInfo> {
	/**
	 * A clone shares the same raw object and only changes the readonly, shallow and skip flags.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserInfoReactiveObject {
		return UserInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * The wrapper stores no value of its own; every read starts from the current raw field.
	 */
	override var id: Number
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet rejects the key, the setter just returns, so the raw field keeps its
			// value and _tRS is not called.
			if (!__v_canSet("id")) {
				return
			}
			// The old value is captured before the write so that _tRS receives both. Reading it
			// after the write would pass the new value twice.
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var username: String
		get() {
			return _tRG(__v_raw, "username", __v_raw.username, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("username")) {
				return
			}
			val oldValue = __v_raw.username
			__v_raw.username = value
			_tRS(__v_raw, "username", oldValue, value)
		}
	override var nickname: String
		get() {
			return _tRG(__v_raw, "nickname", __v_raw.nickname, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("nickname")) {
				return
			}
			val oldValue = __v_raw.nickname
			__v_raw.nickname = value
			_tRS(__v_raw, "nickname", oldValue, value)
		}
	override var avatar: String
		get() {
			return _tRG(__v_raw, "avatar", __v_raw.avatar, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("avatar")) {
				return
			}
			val oldValue = __v_raw.avatar
			__v_raw.avatar = value
			_tRS(__v_raw, "avatar", oldValue, value)
		}
	/**
	 * Nullable fields follow the same path, so setting email to null is written through and
	 * reported like any other value.
	 */
	override var email: String?
		get() {
			return _tRG(__v_raw, "email", __v_raw.email, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("email")) {
				return
			}
			val oldValue = __v_raw.email
			__v_raw.email = value
			_tRS(__v_raw, "email", oldValue, value)
		}
	override var phone: String?
		get() {
			return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("phone")) {
				return
			}
			val oldValue = __v_raw.phone
			__v_raw.phone = value
			_tRS(__v_raw, "phone", oldValue, value)
		}
	override var role: String?
		get() {
			return _tRG(__v_raw, "role", __v_raw.role, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("role")) {
				return
			}
			val oldValue = __v_raw.role
			__v_raw.role = value
			_tRS(__v_raw, "role", oldValue, value)
		}
	override var vipLevel: Number?
		get() {
			return _tRG(__v_raw, "vipLevel", __v_raw.vipLevel, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("vipLevel")) {
				return
			}
			val oldValue = __v_raw.vipLevel
			__v_raw.vipLevel = value
			_tRS(__v_raw, "vipLevel", oldValue, value)
		}
	override var vipExpireTime: String?
		get() {
			return _tRG(__v_raw, "vipExpireTime", __v_raw.vipExpireTime, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("vipExpireTime")) {
				return
			}
			val oldValue = __v_raw.vipExpireTime
			__v_raw.vipExpireTime = value
			// The notification comes after the raw write, so anything _tRS triggers already sees
			// the new value.
			_tRS(__v_raw, "vipExpireTime", oldValue, value)
		}
}
