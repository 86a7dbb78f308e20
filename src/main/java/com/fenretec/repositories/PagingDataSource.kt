/*
 * Feeds Android Paging with pages of T from one of two suspend API functions, with or without an
 * extra id, picked by the constructor used. Each load writes the page number and page size into
 * the shared query map, calls the API, and turns the response into a Page, or into an Error when
 * there is no data.
 */
package com.fenretec.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.fenretec.ui.base.model.PaginatedResponse

import kotlin.reflect.KFunction

import java.io.IOException

import retrofit2.HttpException

class PagingDataSource<T : Any>() : PagingSource<Int, T>() {

    private var api: (suspend (params: HashMap<String, Any>) -> PaginatedResponse<T>?)? = null
    private var apiWithId: (suspend (id: Int, params: HashMap<String, Any>) -> PaginatedResponse<T>?)? = null
    private var id: Int = 0
    private var queryParams: HashMap<String, Any> = HashMap()


    // used when no id parameter is required in the api
    constructor(
        api: KFunction<PaginatedResponse<T>>,
        queryParams: HashMap<String, Any>
    ) : this() {
        // The map is kept by reference, so load's page and per_page writes also land in the
        // caller's map.
        this.queryParams = queryParams
        this.api = api as suspend (params: HashMap<String, Any>) -> PaginatedResponse<T>?

    }

    constructor(
        api: suspend (id: Int, params: HashMap<String, Any>) -> PaginatedResponse<T>?,
        id: Int,
        queryParams: HashMap<String, Any>
    ) : this() {
        this.queryParams = queryParams
        this.id = id
        this.apiWithId = api
    }


    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Rebuilds the nearest page's own key as its prevKey plus one, else its nextKey minus one;
        // e.g. a first page with prevKey null and nextKey 2 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {

            val page: Int = params.key ?: 1
            var result: LoadResult<Int, T> = LoadResult.Error(Throwable("Ideal"))

            queryParams["page"] = page
            queryParams["per_page"] = params.loadSize

            // falls back to the plain api when there is no id api or it returned nothing
            val response = apiWithId?.invoke(id, queryParams) ?: api?.invoke(queryParams)

            // Keys follow the links flags: page 2 with prev true and next false gives prevKey 1
            // and nextKey null, which ends the list.
            response?.data?.let { data ->
                result = LoadResult.Page(
                    data = data.results ?: arrayListOf(),
                    prevKey = if (response.links?.prev == true) page - 1 else null,
                    nextKey = if (response.links?.next == true) page + 1 else null
                )
            }

            result
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
    }

}
