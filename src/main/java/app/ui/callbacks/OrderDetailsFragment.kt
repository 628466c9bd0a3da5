package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentOrderDetailsBinding
import com.diystoreiq.app.network.ApiInterface
import repository.MyOrdersRepository
import viewmodels.MyOrdersViewModel

/** The details of one order, with the Pay button. */
class OrderDetailsFragment :
    BaseBindingFragment<MyOrdersViewModel, FragmentOrderDetailsBinding, MyOrdersRepository>() {

    override fun getViewModelClass(): Class<MyOrdersViewModel> = MyOrdersViewModel::class.java

    override fun createViewModel(): MyOrdersRepository =
        MyOrdersRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderDetailsBinding =
        FragmentOrderDetailsBinding.inflate(inflater, container, false)
}
