package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref

/**
 * Captures these refs and callbacks so that invoke can pass them to GenPagesReaderReader.lambda23
 * in exactly this order.
 */
class GenPagesReaderReaderLambda23 (val ref0: Ref<*>, val ref1: Ref<*>, val ref2: Ref<*>, val ref3: Ref<*>, val ref4: Ref<*>, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val ref8: Ref<*>, val ref9: Ref<*>, val ref10: Ref<*>, val ref11: Ref<*>, val ref12: Ref<*>, val ref13: Ref<*>, val fn14: Function0<*>, val ref15: Ref<*>, val fn16: Function0<*>, val fn17: Function1<*, *>) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesReaderReader.lambda23(ref0, ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8, ref9, ref10, ref11, ref12, ref13, fn14, ref15, fn16, fn17);
    }
}
