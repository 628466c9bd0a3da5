package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.diystoreiq.app.network.models.asyncDashboard.Value;
import com.diystoreiq.app.network.models.defaultData.DefaultData;

import java.util.HashMap;

import repository.ProductDetailsRepository;

/**
 * View model of product details. Java, because Kotlin callers read the product both as
 * {@code product} and as {@code getProduct()}. The public fields are what the paging source of
 * the screen is built from.
 */
public class ProductDetailsViewModel extends ViewModel {
    public final ProductDetailsRepository repository;
    public String baseUrl = "";
    public HashMap<String, String> headers = new HashMap<>();
    public DefaultData defaultData;
    public Object listener;
    public boolean isSearch;
    public boolean isFiltered;

    /** Set to true to reset the product screen's controller. */
    public final MutableLiveData<Boolean> stateFlag = new MutableLiveData<>();

    private Value product;

    public ProductDetailsViewModel(ProductDetailsRepository repository) {
        this.repository = repository;
    }

    /** The product on screen; null until the screen has set it. */
    public Value getProduct() {
        return product;
    }

    public void setProduct(Value product) {
        this.product = product;
    }
}
