/*
 * Request body for querying POS bills, turned into JSON by Gson. It carries a branch list, a date
 * range, paging, sorting and several text filters. Each @SerializedName matches its property name,
 * so the JSON keys equal the Kotlin names. The dates, currency, sort and filters are plain
 * strings, and their allowed values are not checked here.
 */
package ixnozo.worknestbarista.data.dto.sales

import com.google.gson.annotations.SerializedName

/**
 * Most fields have defaults: page 1, limit 50, "LOCAL" currency, sorting on "orderDate" "DESC",
 * and "all" for the status, staff and customer filters. Under Gson's default settings, fields left
 * null are left out of the JSON.
 */
data class QueryPosBillsDto(
    @SerializedName("branchIds")
    val branchIds: List<Long>? = null,
    
    @SerializedName("fromDate")
    val fromDate: String? = null,
    
    @SerializedName("toDate")
    val toDate: String? = null,
    
    @SerializedName("page")
    val page: Int? = 1,
    
    @SerializedName("limit")
    val limit: Int? = 50,
    
    @SerializedName("displayCurrency")
    val displayCurrency: String? = "LOCAL",
    
    @SerializedName("sortField")
    val sortField: String? = "orderDate",
    
    @SerializedName("sortOrder")
    val sortOrder: String? = "DESC",
    
    @SerializedName("status")
    val status: String? = "all",
    
    @SerializedName("orderType")
    val orderType: String? = null,
    
    @SerializedName("paymentType")
    val paymentType: String? = null,
    
    @SerializedName("discountType")
    val discountType: String? = null,
    
    @SerializedName("staffFilter")
    val staffFilter: String? = "all",
    
    @SerializedName("category")
    val category: String? = null,
    
    @SerializedName("reportCategory")
    val reportCategory: String? = null,
    
    @SerializedName("customerFilter")
    val customerFilter: String? = "all"
)
