package com.obvomex.baselibrary.payments

/** Texts of the payment screen. */
class AMSPaymentsComposeValue {
    var text: String = ""
}
