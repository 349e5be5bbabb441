/*
 * Declares the Koin graph. networkModule builds one OkHttp client with serverUrlInterceptor, and
 * the Retrofit ApiService on top of it. dataModule builds the Room database, its DAO, the
 * repository, the schedulers and the preferences, and viewModelModule builds the screens' view
 * models. Each get() is resolved by the type of the parameter it fills, when the definition is
 * first needed, so the order of the modules in appModules does not matter.
 */
package di

import androidx.room.Room
import app.click.ImageListViewModel
import app.constants.AppConstants
import app.puzzle.callbacks.PuzzleViewModel
import app.ui.home.DataViewModel
import com.dravivan.btspuzzlejigsaw.data.local.AppDatabase
import com.dravivan.btspuzzlejigsaw.data.remote.ApiService
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preference.PreferenceHelper
import repository.ImageRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import schedulers.SchedulerProvider
import splash.SplashViewModel

/**
 * When the system property app.server.url is set, every request goes to that scheme, host and port
 * with its own path and query; unset, requests go where they were addressed.
 */
val serverUrlInterceptor = Interceptor { chain ->
    val request = chain.request()
    // HttpUrl.get throws IllegalArgumentException when the property is not a well-formed http or
    // https URL, and the request then fails. A property without a port gets the default port of
    // its scheme.
    val serverUrl = System.getProperty("app.server.url")?.let { HttpUrl.get(it) }
    if (serverUrl == null) {
        chain.proceed(request)
    } else {
        val url = request.url().newBuilder()
            .scheme(serverUrl.scheme())
            .host(serverUrl.host())
            .port(serverUrl.port())
            .build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}

val networkModule = module {
    // As a single, this one client, and with it the interceptor, serves every ApiService call.
    single { OkHttpClient.Builder().addInterceptor(serverUrlInterceptor).build() }
    single {
        Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(ApiService::class.java) }
}

val dataModule = module {
    // Room is built without allowMainThreadQueries, so it rejects database work on the main thread
    // and DAO calls must run off it.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "bts_puzzle.db").build() }
    single { get<AppDatabase>().getDao() }
    single { ImageRepository(get()) }
    single { SchedulerProvider() }
    single { PreferenceHelper(androidContext()) }
}

val viewModelModule = module {
    viewModel { SplashViewModel(get(), get()) }
    viewModel { DataViewModel(get(), get(), get(), get()) }
    viewModel { ImageListViewModel(get(), get()) }
    viewModel { PuzzleViewModel(get(), get()) }
}

val appModules = listOf(networkModule, dataModule, viewModelModule)
