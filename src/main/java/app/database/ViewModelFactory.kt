/*
 * Builds each screen's view model from one shared repository and an optional Application. create
 * checks the requested class against a fixed chain of isAssignableFrom tests and takes the first
 * branch that matches. That branch casts the repository to the concrete type its view model needs.
 * The caller must pass a repository of that type, or the cast throws ClassCastException. Branches
 * that use application!! also need a non-null Application, and a class that no branch matches
 * raises IllegalArgumentException.
 */
package app.database

import repository.BillingRepository
import repository.BookmarkRepository
import repository.CartRepository
import repository.CategoryRepository
import repository.ProfileRepository
import repository.CustomPageRepository
import repository.DefaultErrorRepository
import repository.DetailsRepository
import repository.HomeRepository
import repository.FieldEditorRepository
import repository.ForgotPasswordRepository
import repository.LoginRepository
import repository.MenuRepository
import repository.MyAppsRepository
import repository.MyOrdersRepository
import repository.PageListRepository
import repository.PaymentsRepository
import repository.PostListRepository
import repository.ProductCategoryRepository
import repository.ProductDetailsRepository
import repository.ProductListRepository
import repository.ReviewsRepository
import repository.RewardsRepository
import repository.SettingsRepository
import repository.ShippingRepository
import repository.SplashRepository
import repository.WebviewRepository
import repository.AdditionalFieldRepository
import repository.AddressRepository
import repository.ApplyCouponRepository

import viewmodel.AdditionalFieldViewModel
import viewmodel.AddressViewModel
import viewmodel.ApplyCouponViewModel
import viewmodel.BillingViewModel
import viewmodels.BookmarkViewModel
import viewmodels.BookmarkViewModel2
import viewmodel.CartViewModel
import viewmodel.CategoryViewModel
import viewmodels.CustomPageViewModel
import viewmodel.CustomSearchViewModel
import viewmodel.DefaultErrorViewModel
import viewmodels.FieldEditorViewModel
import viewmodel.ForgotPasswordViewModel
import viewmodel.HomeViewModel
import viewmodel.LoginViewModel2
import viewmodel.MenuViewModel
import viewmodels.MyAppsViewModel
import viewmodels.MyOrdersViewModel
import viewmodels.PageListViewModel
import viewmodel.PaymentsViewModel
import viewmodel.PostListViewModel
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductDetailsViewModel
import viewmodels.ProductFilterViewModel
import viewmodels.ProductListViewModel
import viewmodel.ProductLiveDataSource
import viewmodel.ProfileViewModel
import viewmodels.ReviewsViewModel
import viewmodel.RewardsViewModel
import viewmodel.SettingsViewModel
import viewmodel.ShippingViewModel2
import viewmodel.WebviewViewModel

import base.AppRepository

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Holds one repository for the factory's whole life, so one instance can build only the view
 * models whose branch casts to that repository's concrete type. application is nullable and is
 * dereferenced only by the ProductLiveDataSource, LoginViewModel2 and DefaultErrorViewModel
 * branches.
 */
class ViewModelFactory(private val repository: AppRepository, private val application: Application?) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass.isAssignableFrom(X) is true when modelClass is X or any supertype of X, so branch
     * order settles overlaps. For example, a request for ViewModel::class.java passes the first
     * test and yields a ProductLiveDataSource. An exact class such as CartViewModel reaches its
     * own branch unless a class tested earlier extends it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Declared without a value and assigned in every branch that does not throw, so the
        // compiler can tell it is set before the return.
        val viewModel: ViewModel
        when {
            // Needs a SplashRepository and a non-null Application; with a null application the !!
            // throws NullPointerException before any view model is built.
            modelClass.isAssignableFrom(ProductLiveDataSource::class.java) -> {
                viewModel = ProductLiveDataSource(
                    repository as SplashRepository,
                    application!!
                )
            }
            modelClass.isAssignableFrom(MyAppsViewModel::class.java) -> {
                viewModel = MyAppsViewModel(repository as MyAppsRepository)
            }
            modelClass.isAssignableFrom(MenuViewModel::class.java) -> {
                viewModel = MenuViewModel(repository as MenuRepository)
            }
            modelClass.isAssignableFrom(PageListViewModel::class.java) -> {
                viewModel = PageListViewModel(repository as PageListRepository)
            }
            modelClass.isAssignableFrom(PostListViewModel::class.java) -> {
                viewModel = PostListViewModel(repository as PostListRepository)
            }
            // LoginViewModel2 also gets the Application, which must be non-null on this path.
            modelClass.isAssignableFrom(LoginViewModel2::class.java) -> {
                viewModel = LoginViewModel2(repository as LoginRepository, application!!)
            }
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> {
                viewModel = ForgotPasswordViewModel(repository as ForgotPasswordRepository)
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                viewModel = ProfileViewModel(repository as ProfileRepository)
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                // The repository is type-checked but not handed to the view model
                repository as SettingsRepository
                viewModel = SettingsViewModel()
            }
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> {
                // Takes a DetailsRepository, not a BookmarkRepository; the BookmarkViewModel2
                // branch further down is the one that takes BookmarkRepository.
                viewModel = BookmarkViewModel(repository as DetailsRepository)
            }
            modelClass.isAssignableFrom(WebviewViewModel::class.java) -> {
                viewModel = WebviewViewModel(repository as WebviewRepository)
            }
            modelClass.isAssignableFrom(CustomPageViewModel::class.java) -> {
                viewModel = CustomPageViewModel(repository as CustomPageRepository)
            }
            // The cast to CustomSearchRepository always fails
            modelClass.isAssignableFrom(CustomSearchViewModel::class.java) -> throw ClassCastException()
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                viewModel = HomeViewModel(repository as HomeRepository)
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                viewModel = CategoryViewModel(repository as CategoryRepository)
            }
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                viewModel =
                    ProductDetailsViewModel(repository as ProductDetailsRepository)
            }
            modelClass.isAssignableFrom(ProductListViewModel::class.java) -> {
                viewModel = ProductListViewModel(repository as ProductListRepository)
            }
            modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) -> {
                viewModel =
                    ProductCategoryViewModel(repository as ProductCategoryRepository)
            }
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                viewModel = ReviewsViewModel(repository as ReviewsRepository)
            }
            modelClass.isAssignableFrom(BillingViewModel::class.java) -> {
                viewModel = BillingViewModel(repository as BillingRepository)
            }
            modelClass.isAssignableFrom(ShippingViewModel2::class.java) -> {
                viewModel = ShippingViewModel2(repository as ShippingRepository)
            }
            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                viewModel = CartViewModel(repository as CartRepository)
            }
            modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) -> {
                viewModel = ApplyCouponViewModel(repository as ApplyCouponRepository)
            }
            modelClass.isAssignableFrom(RewardsViewModel::class.java) -> {
                viewModel = RewardsViewModel(repository as RewardsRepository)
            }
            modelClass.isAssignableFrom(FieldEditorViewModel::class.java) -> {
                viewModel = FieldEditorViewModel(repository as FieldEditorRepository)
            }
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                viewModel = AddressViewModel(repository as AddressRepository)
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                viewModel = AdditionalFieldViewModel(repository as AdditionalFieldRepository)
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                viewModel = AdditionalFieldViewModel(repository as AdditionalFieldRepository)
            }
            // PaymentsViewModel is built with no arguments and then filled in. The repository and
            // four new MutableLiveData holders are assigned here, so each instance from this
            // factory starts with its own holders, none of them holding a value yet.
            modelClass.isAssignableFrom(PaymentsViewModel::class.java) -> {
                viewModel = PaymentsViewModel()
                viewModel.repository = repository as PaymentsRepository
                viewModel.liveData1 = MutableLiveData<Any?>()
                viewModel.liveData2 = MutableLiveData<Any?>()
                viewModel.liveData3 = MutableLiveData<Any?>()
                viewModel.liveData4 = MutableLiveData<Any?>()
            }
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                viewModel = MyOrdersViewModel(repository as MyOrdersRepository)
            }
            // Uses the same ProductListRepository type as ProductListViewModel, so one factory
            // built around a ProductListRepository can create either view model.
            modelClass.isAssignableFrom(ProductFilterViewModel::class.java) -> {
                viewModel = ProductFilterViewModel(repository as ProductListRepository)
            }
            // Like the login and splash branches, this one passes the Application on and needs it
            // to be non-null.
            modelClass.isAssignableFrom(DefaultErrorViewModel::class.java) -> {
                viewModel = DefaultErrorViewModel(repository as DefaultErrorRepository, application!!)
            }
            modelClass.isAssignableFrom(BookmarkViewModel2::class.java) -> {
                viewModel = BookmarkViewModel2(repository as BookmarkRepository)
            }
            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        }
        // The cast to T is unchecked at runtime because of erasure. A branch reached through a
        // supertype request returns the class that branch builds, and that object is still a T,
        // since T is a supertype of it.
        return viewModel as T
    }
}
