/*
 * Renders one glyph from an icon font as a text element, chosen by a name prop and sized and
 * colored by optional props. The setup function turns the size and color props into an inline
 * style string. It also looks the name up in a fixed name-to-codepoint table to get a
 * one-character string. Both results are computed values, so they follow prop changes, and the
 * returned render function reads only those two results. The icon-font style class supplies the
 * font family that gives the character its icon shape, while size and color arrive through the
 * inline style. An unknown name renders a question mark, a missing or unparsable size falls back
 * to 24, and a missing color falls back to a fixed default.
 */
package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

/**
 * Component class whose three properties read the current prop values of the instance. The
 * companion object holds the options shared by every instance: the setup function, styles, prop
 * declarations, injections, emitted events and child components.
 */
open class GenComponentsIconFontIconFont : VueComponent {
    /**
     * Only forwards the internal instance to VueComponent; the prop properties below resolve
     * through the `$props` delegate of that instance rather than through fields set here.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Declared required in props below, and used as the lookup key into the codepoint table. It
     * must match a key exactly, or the icon shows "?".
     */
    open var name: String by `$props`
    /**
     * Typed Any? because the prop declaration accepts both Number and String; sizeValue branches
     * on the runtime type to turn either form into a number.
     */
    open var size: Any? by `$props`
    /**
     * Optional; when null, colorValue substitutes its default. Any non-null string is copied into
     * the inline style unchanged.
     */
    open var color: String? by `$props`
    /**
     * Holds per-type component options rather than per-instance state; every instance shares these
     * values.
     */
    companion object {
        /**
         * Runs once per component instance. It builds four computed values, where sizeValue and
         * colorValue feed iconStyle and name alone feeds iconCharacter, then returns the render
         * function. Because the computed values cache their results, the style string is rebuilt
         * only when size or color changes, and the character only when name changes.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsIconFontIconFont) -> Any? = fun(__props): Any? {
            // getCurrentInstance yields an instance only while setup is running, so the non-null
            // assertion throws if this function is ever called outside component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsIconFontIconFont
            val _cache = __ins.renderCache
            // Produces a unitless number; the "px" suffix is added later in iconStyle, so a size
            // given as "18px" must be reduced to 18 here.
            val sizeValue = computed(fun(): Number {
                // An omitted size prop arrives as null and takes the default without any type
                // check.
                if (__props.size == null) {
                    return 24
                }
                // The type test decides the branch. Any value whose type name is not "number" is
                // treated as a string by the else branch, which relies on the prop declaration
                // allowing only Number or String.
                if (UTSAndroid.`typeof`(__props.size) === "number") {
                    // Numeric sizes are used exactly as given, with no rounding or range check, so
                    // 0 yields font-size 0px.
                    return __props.size as Number
                } else {
                    // Falls back to the default size when the string is not a number
                    val parsed = parseInt((__props.size as String), 10)
                    // parseInt with radix 10 reads leading decimal digits and stops at the first
                    // non-digit. For example, "18" gives 18, "18px" gives 18 and "18.7" gives 18,
                    // while "px18" gives NaN and falls through to the default.
                    if (!isNaN(parsed)) {
                        // A parsed string size is always a whole number, because parseInt drops
                        // any fractional part.
                        return parsed
                    }
                    // Reached only when the string has no leading digits, so it renders at the
                    // same size as an omitted prop.
                    return 24
                }
            }
            )
            // Depends only on the color prop. Its result is inserted into the style text verbatim,
            // so whatever CSS color syntax the caller passes is what the style gets.
            val colorValue = computed(fun(): String {
                // The non-null assertion cannot fail here, because the same property was just
                // checked against null in the condition.
                return if (__props.color != null) __props.color!! else "#333333"
            }
            )
            // Combines both computed values into one inline style string and recomputes when
            // either changes. For example, size "20px" with color "red" gives sizeValue 20 and
            // produces "font-size: 20px; color: red;"; with neither prop set it produces a size of
            // 24px and the default color.
            val iconStyle = computed(fun(): String {
                // toString(10) formats the number in base 10 for the CSS text; an integral size
                // such as 24 appears as "24", giving "24px".
                return "font-size: ${sizeValue.value.toString(10)}px; color: ${colorValue.value};"
            }
            )
            // Depends only on the name prop. The lookup table is built inside this function, so it
            // is constructed again each time the computed value re-evaluates after a name change.
            val iconCharacter = computed(fun(): String {
                // Icon names mapped to their code points in the lucide font
                val codepoint = _uO(
                    "activity" to 57400,
                    "airplay" to 57401,
                    "alarm-clock" to 57402,
                    "album" to 57403,
                    "archive" to 57409,
                    "arrow-down" to 57410,
                    "arrow-down-left" to 57411,
                    "arrow-down-narrow-wide" to 57412,
                    "arrow-down-right" to 57413,
                    "arrow-down-up" to 57414,
                    "arrow-down-wide-narrow" to 57415,
                    "arrow-left" to 57416,
                    "arrow-right" to 57417,
                    "arrow-up" to 57418,
                    "arrow-up-left" to 57419,
                    "arrow-up-narrow-wide" to 57420,
                    "arrow-up-right" to 57421,
                    "at-sign" to 57422,
                    "award" to 57423,
                    "axe" to 57424,
                    "ban" to 57425,
                    "banknote" to 57426,
                    "battery" to 57427,
                    "battery-charging" to 57428,
                    "battery-full" to 57429,
                    "battery-low" to 57430,
                    "battery-medium" to 57431,
                    "beaker" to 57432,
                    "bell" to 57433,
                    "bell-off" to 57434,
                    "bitcoin" to 57435,
                    "bluetooth" to 57436,
                    "bold" to 57437,
                    "book" to 57438,
                    "book-open" to 57439,
                    "bookmark" to 57440,
                    "box" to 57441,
                    "briefcase" to 57442,
                    "calendar" to 57443,
                    "camera" to 57444,
                    "camera-off" to 57445,
                    "cast" to 57446,
                    "chart-pie" to 57451,
                    "check" to 57452,
                    "chevron-down" to 57453,
                    "chevron-left" to 57454,
                    "chevron-right" to 57455,
                    "chevron-up" to 57456,
                    "chevrons-down" to 57457,
                    "chevrons-left" to 57458,
                    "chevrons-right" to 57459,
                    "chevrons-up" to 57460,
                    "chromium" to 57461,
                    "circle" to 57462,
                    "circle-alert" to 57463,
                    "circle-arrow-down" to 57464,
                    "circle-arrow-left" to 57465,
                    "circle-arrow-right" to 57466,
                    "circle-arrow-up" to 57467,
                    "circle-check-big" to 57468,
                    "circle-divide" to 57469,
                    "circle-minus" to 57470,
                    "circle-pause" to 57471,
                    "circle-play" to 57472,
                    "circle-plus" to 57473,
                    "circle-question-mark" to 57474,
                    "circle-stop" to 57475,
                    "circle-x" to 57476,
                    "clipboard" to 57477,
                    "clipboard-list" to 57478,
                    "clock" to 57479,
                    "cloud" to 57480,
                    "cloud-download" to 57481,
                    "cloud-drizzle" to 57482,
                    "cloud-hail" to 57483,
                    "cloud-lightning" to 57484,
                    "cloud-off" to 57485,
                    "cloud-rain" to 57486,
                    "cloud-rain-wind" to 57487,
                    "cloud-snow" to 57488,
                    "cloud-upload" to 57489,
                    "clover" to 57490,
                    "code" to 57491,
                    "codepen" to 57492,
                    "codesandbox" to 57493,
                    "coffee" to 57494,
                    "coins" to 57495,
                    "columns-2" to 57496,
                    "columns-3" to 57497,
                    "command" to 57498,
                    "compass" to 57499,
                    "contact" to 57500,
                    "contrast" to 57501,
                    "copy" to 57502,
                    "copyleft" to 57503,
                    "copyright" to 57504,
                    "corner-down-left" to 57505,
                    "corner-down-right" to 57506,
                    "corner-left-down" to 57507,
                    "corner-left-up" to 57508,
                    "corner-right-down" to 57509,
                    "corner-right-up" to 57510,
                    "corner-up-left" to 57511,
                    "corner-up-right" to 57512,
                    "cpu" to 57513,
                    "credit-card" to 57514,
                    "crop" to 57515,
                    "crosshair" to 57516,
                    "database" to 57517,
                    "delete" to 57518,
                    "disc" to 57519,
                    "divide" to 57520,
                    "dollar-sign" to 57521,
                    "download" to 57522,
                    "dribbble" to 57523,
                    "droplet" to 57524,
                    "droplets" to 57525,
                    "ellipsis" to 57526,
                    "ellipsis-vertical" to 57527,
                    "euro" to 57528,
                    "external-link" to 57529,
                    "eye" to 57530,
                    "eye-off" to 57531,
                    "facebook" to 57532,
                    "fast-forward" to 57533,
                    "feather" to 57534,
                    "figma" to 57535,
                    "file" to 57536,
                    "file-check" to 57537,
                    "file-check-corner" to 57538,
                    "file-code" to 57539,
                    "file-digit" to 57540,
                    "file-input" to 57541,
                    "file-minus" to 57542,
                    "file-minus-corner" to 57543,
                    "file-output" to 57544,
                    "file-plus" to 57545,
                    "file-plus-corner" to 57546,
                    "file-search" to 57547,
                    "file-text" to 57548,
                    "file-x" to 57549,
                    "file-x-corner" to 57550,
                    "files" to 57551,
                    "film" to 57552,
                    "flag" to 57553,
                    "flame" to 57554,
                    "flashlight" to 57555,
                    "flashlight-off" to 57556,
                    "flask-conical" to 57557,
                    "flask-round" to 57558,
                    "folder" to 57559,
                    "folder-minus" to 57560,
                    "folder-plus" to 57561,
                    "framer" to 57562,
                    "frown" to 57563,
                    "funnel" to 57564,
                    "funnel-plus" to 57565,
                    "gamepad" to 57566,
                    "gamepad-2" to 57567,
                    "gavel" to 57568,
                    "gift" to 57569,
                    "git-branch" to 57570,
                    "git-commit-horizontal" to 57571,
                    "git-merge" to 57572,
                    "git-pull-request" to 57573,
                    "github" to 57574,
                    "gitlab" to 57575,
                    "globe" to 57576,
                    "grid-3x3" to 57577,
                    "grip-horizontal" to 57578,
                    "grip-vertical" to 57579,
                    "hammer" to 57580,
                    "hard-drive" to 57581,
                    "hard-hat" to 57582,
                    "hash" to 57583,
                    "haze" to 57584,
                    "headphones" to 57585,
                    "heart" to 57586,
                    "hexagon" to 57587,
                    "highlighter" to 57588,
                    "house" to 57589,
                    "image" to 57590,
                    "inbox" to 57591,
                    "indian-rupee" to 57592,
                    "info" to 57593,
                    "instagram" to 57594,
                    "italic" to 57595,
                    "japanese-yen" to 57596,
                    "key" to 57597,
                    "languages" to 57598,
                    "layout-grid" to 57599,
                    "library" to 57600,
                    "life-buoy" to 57601,
                    "link" to 57602,
                    "link-2" to 57603,
                    "link-2-off" to 57604,
                    "linkedin" to 57605,
                    "list" to 57606,
                    "list-indent-decrease" to 57607,
                    "list-indent-increase" to 57608,
                    "loader" to 57609,
                    "loader-circle" to 57610,
                    "lock" to 57611,
                    "lock-open" to 57612,
                    "log-in" to 57613,
                    "log-out" to 57614,
                    "mail" to 57615,
                    "map" to 57616,
                    "map-pin" to 57617,
                    "maximize" to 57618,
                    "maximize-2" to 57619,
                    "meh" to 57620,
                    "menu" to 57621,
                    "message-circle" to 57622,
                    "message-square" to 57623,
                    "mic" to 57624,
                    "mic-off" to 57625,
                    "minimize" to 57626,
                    "minimize-2" to 57627,
                    "minus" to 57628,
                    "monitor" to 57629,
                    "moon" to 57630,
                    "mouse-pointer" to 57631,
                    "mouse-pointer-click" to 57632,
                    "move" to 57633,
                    "music" to 57634,
                    "navigation" to 57635,
                    "navigation-2" to 57636,
                    "network" to 57637,
                    "octagon" to 57638,
                    "octagon-alert" to 57639,
                    "octagon-x" to 57640,
                    "package" to 57641,
                    "panel-left" to 57642,
                    "panels-left-bottom" to 57643,
                    "panels-top-left" to 57644,
                    "paperclip" to 57645,
                    "pause" to 57646,
                    "pen" to 57647,
                    "pen-line" to 57648,
                    "pen-tool" to 57649,
                    "percent" to 57650,
                    "phone" to 57651,
                    "phone-call" to 57652,
                    "phone-forwarded" to 57653,
                    "phone-incoming" to 57654,
                    "phone-missed" to 57655,
                    "phone-off" to 57656,
                    "phone-outgoing" to 57657,
                    "piggy-bank" to 57658,
                    "pipette" to 57659,
                    "play" to 57660,
                    "plus" to 57661,
                    "pocket" to 57662,
                    "pound-sterling" to 57663,
                    "power" to 57664,
                    "printer" to 57665,
                    "radio" to 57666,
                    "redo" to 57667,
                    "refresh-ccw" to 57668,
                    "refresh-cw" to 57669,
                    "repeat" to 57670,
                    "rewind" to 57671,
                    "rotate-ccw" to 57672,
                    "rotate-cw" to 57673,
                    "rss" to 57674,
                    "ruler" to 57675,
                    "russian-ruble" to 57676,
                    "save" to 57677,
                    "scissors" to 57678,
                    "screen-share" to 57679,
                    "screen-share-off" to 57680,
                    "search" to 57681,
                    "send" to 57682,
                    "server" to 57683,
                    "settings" to 57684,
                    "share" to 57685,
                    "share-2" to 57686,
                    "sheet" to 57687,
                    "shield" to 57688,
                    "shield-ban" to 57689,
                    "shield-off" to 57690,
                    "shopping-bag" to 57691,
                    "shopping-cart" to 57692,
                    "shovel" to 57693,
                    "shuffle" to 57694,
                    "skip-back" to 57695,
                    "skip-forward" to 57696,
                    "slack" to 57697,
                    "sliders-vertical" to 57698,
                    "smartphone" to 57699,
                    "smile" to 57700,
                    "snowflake" to 57701,
                    "speaker" to 57702,
                    "square" to 57703,
                    "square-asterisk" to 57704,
                    "square-chart-gantt" to 57705,
                    "square-check-big" to 57706,
                    "square-code" to 57707,
                    "square-dashed-kanban" to 57708,
                    "square-divide" to 57709,
                    "square-dot" to 57710,
                    "square-equal" to 57711,
                    "square-kanban" to 57712,
                    "square-minus" to 57713,
                    "square-pen" to 57714,
                    "square-plus" to 57715,
                    "square-slash" to 57716,
                    "square-x" to 57717,
                    "star" to 57718,
                    "strikethrough" to 57719,
                    "sun" to 57720,
                    "sunrise" to 57721,
                    "sunset" to 57722,
                    "swiss-franc" to 57723,
                    "switch-camera" to 57724,
                    "table" to 57725,
                    "tablet" to 57726,
                    "tag" to 57727,
                    "target" to 57728,
                    "terminal" to 57729,
                    "text-align-center" to 57730,
                    "text-align-end" to 57731,
                    "text-align-justify" to 57732,
                    "text-align-start" to 57733,
                    "thermometer" to 57734,
                    "thermometer-snowflake" to 57735,
                    "thermometer-sun" to 57736,
                    "thumbs-down" to 57737,
                    "thumbs-up" to 57738,
                    "toggle-left" to 57739,
                    "toggle-right" to 57740,
                    "trash" to 57741,
                    "trash-2" to 57742,
                    "trello" to 57743,
                    "trending-down" to 57744,
                    "trending-up" to 57745,
                    "triangle" to 57746,
                    "triangle-alert" to 57747,
                    "truck" to 57748,
                    "tv" to 57749,
                    "twitch" to 57750,
                    "twitter" to 57751,
                    "type" to 57752,
                    "umbrella" to 57753,
                    "underline" to 57754,
                    "undo" to 57755,
                    "unlink" to 57756,
                    "unlink-2" to 57757,
                    "upload" to 57758,
                    "user" to 57759,
                    "user-check" to 57760,
                    "user-minus" to 57761,
                    "user-plus" to 57762,
                    "user-x" to 57763,
                    "users" to 57764,
                    "video" to 57765,
                    "video-off" to 57766,
                    "view" to 57767,
                    "voicemail" to 57768,
                    "volume" to 57769,
                    "volume-1" to 57770,
                    "volume-2" to 57771,
                    "volume-x" to 57772,
                    "watch" to 57773,
                    "wifi" to 57774,
                    "wifi-off" to 57775,
                    "wind" to 57776,
                    "wrench" to 57777,
                    "x" to 57778,
                    "youtube" to 57779,
                    "zap" to 57780,
                    "zap-off" to 57781,
                    "zoom-in" to 57782,
                    "zoom-out" to 57783,
                    "bluetooth-connected" to 57784,
                    "bluetooth-off" to 57785,
                    "bluetooth-searching" to 57786,
                    "bot" to 57787,
                    "calculator" to 57788,
                    "equal" to 57789,
                    "equal-not" to 57790,
                    "gauge" to 57791,
                    "image-off" to 57792,
                    "layout-dashboard" to 57793,
                    "lightbulb" to 57794,
                    "mouse-pointer-2" to 57795,
                    "move-diagonal" to 57796,
                    "move-diagonal-2" to 57797,
                    "move-horizontal" to 57798,
                    "move-vertical" to 57799,
                    "separator-horizontal" to 57800,
                    "separator-vertical" to 57801,
                    "shirt" to 57802,
                    "square-dashed" to 57803,
                    "building" to 57804,
                    "laptop" to 57805,
                    "lasso" to 57806,
                    "lasso-select" to 57807,
                    "list-checks" to 57808,
                    "list-ordered" to 57809,
                    "bike" to 57810,
                    "brush" to 57811,
                    "bus" to 57812,
                    "car" to 57813,
                    "crown" to 57814,
                    "hand" to 57815,
                    "laptop-minimal" to 57816,
                    "layout-list" to 57817,
                    "locate" to 57818,
                    "locate-fixed" to 57819,
                    "monitor-off" to 57820,
                    "palette" to 57821,
                    "plane" to 57822,
                    "qr-code" to 57823,
                    "timer" to 57824,
                    "arrow-big-down" to 57825,
                    "arrow-big-left" to 57826,
                    "arrow-big-right" to 57827,
                    "arrow-big-up" to 57828,
                    "cross" to 57829,
                    "hand-grab" to 57830,
                    "infinity" to 57831,
                    "pointer" to 57832,
                    "server-crash" to 57833,
                    "server-off" to 57834,
                    "sprout" to 57835,
                    "alarm-clock-check" to 57836,
                    "alarm-clock-minus" to 57837,
                    "alarm-clock-plus" to 57838,
                    "asterisk" to 57839,
                    "bell-minus" to 57840,
                    "bell-plus" to 57841,
                    "binary" to 57842,
                    "earth" to 57843,
                    "git-branch-plus" to 57844,
                    "history" to 57845,
                    "image-minus" to 57846,
                    "image-plus" to 57847,
                    "option" to 57848,
                    "pencil" to 57849,
                    "podcast" to 57850,
                    "radio-receiver" to 57851,
                    "regex" to 57852,
                    "repeat-1" to 57853,
                    "shield-alert" to 57854,
                    "shield-check" to 57855,
                    "shield-x" to 57856,
                    "sigma" to 57857,
                    "square-mouse-pointer" to 57858,
                    "tv-minimal" to 57859,
                    "wallet" to 57860,
                    "webcam" to 57861,
                    "code-xml" to 57862,
                    "layout-template" to 57863,
                    "lightbulb-off" to 57864,
                    "power-off" to 57865,
                    "square-terminal" to 57866,
                    "star-half" to 57867,
                    "bug" to 57868,
                    "glasses" to 57869,
                    "ghost" to 57870,
                    "ticket" to 57871,
                    "monitor-speaker" to 57872,
                    "chevrons-up-down" to 57873,
                    "scale" to 57874,
                    "circle-slash-2" to 57875,
                    "cloud-fog" to 57876,
                    "cloud-moon" to 57877,
                    "cloud-sun" to 57878,
                    "cloudy" to 57879,
                    "tornado" to 57880,
                    "clipboard-check" to 57881,
                    "expand" to 57882,
                    "octagon-pause" to 57883,
                    "panel-left-close" to 57884,
                    "panel-left-open" to 57885,
                    "person-standing" to 57886,
                    "rectangle-ellipsis" to 57887,
                    "shrink" to 57888,
                    "skull" to 57889,
                    "clipboard-x" to 57890,
                    "vibrate" to 57891,
                    "bell-ring" to 57892,
                    "clipboard-copy" to 57893,
                    "circle-check" to 57894,
                    "tent" to 57895,
                    "chevrons-down-up" to 57896,
                    "forward" to 57897,
                )[__props.name]
                // The indexed lookup is null when the name is not a key; this includes names
                // differing only in case or spacing, since matching is exact.
                if (codepoint != null) {
                    // The table values are held untyped, hence the cast to Number. Every value in
                    // the table is below 65536, so fromCharCode yields a one-character string that
                    // the lucide font family in the icon-font class draws as the icon.
                    return String.fromCharCode(codepoint as Number)
                }
                // Unknown names render a visible placeholder rather than an empty text node, so a
                // misspelled name still shows up on screen.
                return "?"
            }
            )
            // This closure is the render function. It computes nothing itself: each render reads
            // the two cached computed values, which registers them as dependencies so a later prop
            // change triggers a re-render.
            return fun(): Any? {
                // The root is a single text element that carries the fixed icon-font class from
                // styles0 and the inline style from iconStyle. Its content is the one character
                // from iconCharacter, so the inline font-size and color override nothing in the
                // class and only add to it.
                return _cE("text", _uM("class" to "icon-font", "style" to _nS(iconStyle.value)), _tD(iconCharacter.value), 5 /* TEXT, STYLE */)
            }
        }
        /**
         * Built lazily on first access and then reused by every instance. styles0 creates a new
         * map on each read, so reading styles avoids rebuilding that map repeatedly.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        /**
         * Attributes passed to this component that are not declared props fall through to the root
         * text element.
         */
        var inheritAttrs = true
        /**
         * The component injects no provided values.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The component declares no events, and the render function attaches no handlers.
         */
        var emits: Map<String, Any?> = _uM()
        /**
         * Declares the three props read through the delegated properties above. Only name is
         * required, and size accepts either Number or String, which is why sizeValue has both a
         * numeric branch and a parsing branch.
         */
        var props = _nP(_uM("name" to _uM("type" to "String", "required" to true), "size" to _uM("type" to _uA(
            "Number",
            "String"
        ), "required" to false), "color" to _uM("type" to "String", "required" to false)))
        /**
         * Left empty, with no prop keys listed.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * No child components are registered; the render function creates only the built-in text
         * element.
         */
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Custom getter, so each read constructs a fresh map; the lazy styles property above reads
         * it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Defines only the icon-font class that the render function assigns. It fixes the
                // font family that gives the character its glyph, plus neutral style, weight,
                // spacing, alignment and line height, while size and color come per instance from
                // the inline style.
                return _uM("icon-font" to _pS(_uM("fontFamily" to "lucide", "fontStyle" to "normal", "fontWeight" to "normal", "lineHeight" to 1, "letterSpacing" to 0, "textAlign" to "center", "verticalAlign" to "middle")))
            }
    }
}
