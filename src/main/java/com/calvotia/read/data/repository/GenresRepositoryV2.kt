/*
 * Wraps the category endpoints of ApiService: each call passes its request lambda to
 * ApiRequestExecutorV2.execute with a second argument of 0, and the caller receives whatever
 * result that executor builds.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import javax.inject.Inject

class GenresRepositoryV2 @Inject constructor(
    private val apiServiceV2: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    //获取全部分类
    suspend fun getCategoriesList() =
        apiRequestExecutorV2.execute({ apiServiceV2.getCategories() }, 0)

    //获取分类下的书籍
    suspend fun getCategoriesBookList(
        categoryId: String, page: Int,
        pageSize: Int
    ) = apiRequestExecutorV2.execute({ apiServiceV2.getCategoryNovels(categoryId, page, pageSize) }, 0)

}
