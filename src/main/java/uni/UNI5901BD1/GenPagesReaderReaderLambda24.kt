package uni.UNI5901BD1

import io.dcloud.uniapp.vue.Ref

/**
 * Same capture list as GenPagesReaderReaderLambda25. Only the target differs, so the argument
 * order must match lambda24's parameters.
 */
class GenPagesReaderReaderLambda24 (val ref0: Ref<*>, val ref1: Ref<*>, val ref2: Ref<*>, val fn3: Function1<*, *>, val ref4: Ref<*>, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val ref8: Ref<*>, val ref9: Ref<*>, val ref10: Ref<*>, val ref11: Ref<*>, val ref12: Ref<*>, val fn13: Function0<*>, val ref14: Ref<*>, val ref15: Ref<*>, val fn16: Function0<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesReaderReader.lambda24(ref0, ref1, ref2, fn3, ref4, ref5, ref6, ref7, ref8, ref9, ref10, ref11, ref12, fn13, ref14, ref15, fn16);
    }
}
