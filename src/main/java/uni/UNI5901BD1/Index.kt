package uni.UNI5901BD1

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.Unit

/**
 * Plain Boolean with an initial value, so unlike the lateinit globals below it can be read before
 * any setup runs.
 */
private var isLoaded = false;
/**
 * Each lateinit global below throws UninitializedPropertyAccessException if read before its first
 * assignment, so any reader must run after the code that fills it.
 */
internal lateinit var runBlock1: Unit;
internal lateinit var themes: UTSJSONObject;
internal lateinit var currentThemeKey: Ref<String>;
internal lateinit var currentMode: Ref<String>;
internal lateinit var systemDark: Ref<Boolean>;
/**
 * Computed refs are derived from the refs they read and are read-only, so they are never written
 * directly.
 */
internal lateinit var isDark: ComputedRef<Boolean>;
internal lateinit var currentTheme: ComputedRef<UTSJSONObject>;
internal lateinit var defaultConfig: AppConfig;
internal lateinit var isLogin: Ref<Boolean>;
/**
 * The ref itself must be assigned, but the value it holds may be null, so readers must handle a
 * null value.
 */
internal lateinit var userInfo: Ref<UserInfoType?>;
internal lateinit var appConfig: Ref<AppConfig>;
internal lateinit var SYSTEM_INFO_KEY: String;
/**
 * The only public member here; unlike the internal ones, it is visible outside this module.
 */
lateinit var token: Ref<String>;
internal lateinit var userInfoData: Ref<UserInfo?>;
internal lateinit var loginSession: Ref<Boolean>;
internal lateinit var readingHistory: Ref<UTSArray<HistoryItem>>;
internal lateinit var bookshelf: Ref<UTSArray<BookshelfItem>>;
internal lateinit var followCount: Ref<Number>;
internal lateinit var BASE_URL: String;
internal lateinit var GenAppClass: CreateVueAppComponent;
internal lateinit var GenComponentsIconFontIconFontClass: CreateVueComponent;
internal lateinit var GenComponentsCustomTabbarCustomTabbarClass: CreateVueComponent;
internal lateinit var DEFAULT_COVER_PATH: String;
internal lateinit var DEFAULT_AVATAR_PATH: String;
internal lateinit var DEFAULT_COVER_PATH_FALLBACK: String;
internal lateinit var DEFAULT_AVATAR_PATH_FALLBACK: String;
internal lateinit var GenPagesIndexIndexClass: CreateVueComponent;
internal lateinit var GenPagesBookshelfBookshelfClass: CreateVueComponent;
internal lateinit var GenPagesCategoryCategoryClass: CreateVueComponent;
internal lateinit var GenPagesProfileProfileClass: CreateVueComponent;
internal lateinit var GenPagesComicDetailClass: CreateVueComponent;
internal lateinit var GenPagesCategoryListClass: CreateVueComponent;
internal lateinit var defaultSettings: ReaderSettings;
internal lateinit var state: Ref<ReaderState>;
internal lateinit var backgroundColors: BackgroundColorsMap;
internal lateinit var GenPagesReaderReaderClass: CreateVueComponent;
internal lateinit var GenPagesLoginLoginClass: CreateVueComponent;
internal lateinit var GenPagesRegisterRegisterClass: CreateVueComponent;
internal lateinit var comicState: Ref<ComicState>;
internal lateinit var GenPagesSearchSearchClass: CreateVueComponent;
internal lateinit var GenPagesHistoryHistoryClass: CreateVueComponent;
internal lateinit var GenPagesSettingsSettingsClass: CreateVueComponent;
internal lateinit var GenPagesProfileEditClass: CreateVueComponent;
internal lateinit var GenPagesAboutAboutClass: CreateVueComponent;
internal lateinit var GenPagesAboutDetailClass: CreateVueComponent;
internal lateinit var GenPagesAuthorListClass: CreateVueComponent;
internal lateinit var GenPagesAuthorDetailClass: CreateVueComponent;
internal lateinit var GenPagesFollowFollowClass: CreateVueComponent;
internal lateinit var GenPagesPrivacyPrivacyDialogClass: CreateVueComponent;
internal lateinit var __uniLaunchPage: Map<String, Any?>;
