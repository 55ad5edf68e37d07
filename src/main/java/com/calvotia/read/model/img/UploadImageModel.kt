package com.calvotia.read.model.img

import com.calvotia.common.model.BaseModel
import app.api.ApiConfig
import app.api.UserApi
import reader.ChapterPage
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadImageModel :  BaseModel(), UploadImageContract.IUploadImageModel {
    private var meApi: UserApi? = null


    /**
     * names[i] is the field name for files[i], so names needs at least files.size entries or the
     * indexing throws.
     */
    fun uploadFiles(files: Array<File>,names:Array<String>, params: HashMap<String, String>, callback: ChapterPage?) {
        if (meApi == null)
            meApi = ApiConfig().retrofit.b(UserApi::class.java)
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.apply {
            if (params.size > 0) {
                for (e in params.entries) {
                    addFormDataPart(e.key, e.value)
                }
            }
            if (files.size > 0) {
                for (i in files.indices) {
                    val file = files[i]
                    val fileName = file.name
                    val name =  names[i]
                    val filename  = file.name
                    // The JDK file-name map guesses the type from the extension; unknown
                    // extensions are sent as application/octet-stream.
                    var contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName)
                    if (contentType == null) {
                        contentType = "application/octet-stream"
                    }
                    addFormDataPart(name, filename, RequestBody.create(contentType!!.toMediaTypeOrNull(), file))
                }
            }
            // OkHttp's build() throws when no part was added, so empty params and empty files fail
            // here.
            val body: RequestBody = builder.build()
            execute(meApi!!.uploadImage(body),callback)

        }
    }
}
