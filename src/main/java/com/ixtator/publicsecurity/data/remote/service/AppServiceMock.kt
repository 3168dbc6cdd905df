/*
 * Implements AppService without any network access: each method parses a hard-coded JSON literal
 * with a fresh Gson instance and returns the parsed object, most of them after waiting 300 ms.
 * Request bodies are ignored everywhere except getCode, which reads body.data.code to choose
 * between a list of top-level categories and a list of their children. Every method whose return
 * type is a Result wraps its value in Result.Success, and those that return a Response build it
 * with the same empty string and true arguments, so callers never reach a failure branch through
 * this class. The class holds no fields, so its methods need no call order and share nothing
 * between calls.
 */
package com.ixtator.publicsecurity.data.remote.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telretra.base.retrofit.Result
import com.ixtator.publicsecurity.data.remote.model.BaseResponse
import com.ixtator.publicsecurity.data.remote.model.CheckNewCase
import com.ixtator.publicsecurity.data.remote.model.ChkHasFloorPlanResponse
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.GetFloorPlanEndModifyResponse
import com.ixtator.publicsecurity.data.remote.model.GetRowData
import com.ixtator.publicsecurity.data.remote.model.GetVersionData
import com.ixtator.publicsecurity.data.remote.model.LoginData
import com.ixtator.publicsecurity.data.remote.model.NewBaseResponse
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestCheckNewCase
import com.ixtator.publicsecurity.data.remote.model.RequestChkHasFloorPlan
import com.ixtator.publicsecurity.data.remote.model.RequestCopyAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelPoint
import com.ixtator.publicsecurity.data.remote.model.RequestGetCode
import com.ixtator.publicsecurity.data.remote.model.RequestGetFloorPlanEndModify
import com.ixtator.publicsecurity.data.remote.model.RequestGetRowData
import com.ixtator.publicsecurity.data.remote.model.RequestGetUploadedIdList
import com.ixtator.publicsecurity.data.remote.model.RequestGetVerData
import com.ixtator.publicsecurity.data.remote.model.RequestGetWithinData
import com.ixtator.publicsecurity.data.remote.model.RequestLoginData
import com.ixtator.publicsecurity.data.remote.model.RequestUploadAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPhoto
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPoints
import com.ixtator.publicsecurity.data.remote.model.Response
import com.ixtator.publicsecurity.data.remote.model.UploadPhotoData
import com.ixtator.publicsecurity.data.remote.model.WithinData

import kotlinx.coroutines.delay

/**
 * Every override is independent and keeps no state between calls, so the same input always yields
 * an equal result, and callers cannot observe earlier calls.
 */
class AppServiceMock : AppService {

    /**
     * The loginBody argument is never read, so any credentials produce the same LoginData.
     */
    override suspend fun login(loginBody: Request<RequestLoginData>): Result<Response<LoginData>> {
        // Suspends for 300 ms before answering, so callers get a short wait as their loading
        // states would with a real request; delay is cancellable, so cancelling the calling
        // coroutine ends the call here with a CancellationException and nothing is parsed.
        delay(300)
        // OS, LID and PWD are JSON nulls, so the matching LoginData properties come back null;
        // only Ver, UserID and NAME carry text, and each holds its own key name as its value.
        val data = Gson().fromJson(
            "{\"OS\":null,\"Ver\":\"1\",\"LID\":null,\"PWD\":null,\"UserID\":\"UserID\",\"NAME\":\"NAME\"}",
            LoginData::class.java
        )
        // The same Response(data, "", true) shape is used by every Response-returning method in
        // this class, so code that branches on those constructor arguments always takes one path
        // here.
        return Result.Success(Response(data, "", true))
    }

    /**
     * Always reports OS 2 and Ver "1" whatever the request asks for, so version checks fed by this
     * method compare against those two fixed values.
     */
    override suspend fun getVersion(body: Request<RequestGetVerData>): Result<Response<GetVersionData>> {
        delay(300)
        // The JSON is short enough to sit on one line; Gson maps OS as a number and Ver as a
        // string, and any LoginData-style fields of GetVersionData not present in the literal are
        // left unset by Gson.
        val data = Gson().fromJson("{\"OS\":2,\"Ver\":\"1\"}", GetVersionData::class.java)
        return Result.Success(Response(data, "", true))
    }

    /**
     * Returns one case record with two floor plans and two albums no matter which row the request
     * names.
     */
    override suspend fun getRow(body: Request<RequestGetRowData>): Result<Response<GetRowData>> {
        delay(300)
        // The two ls_Floor entries differ only in PhotoID, Name and Url, and both have Width 326,
        // Height 150 and isDelete false; their CaseID, UserID and AlbumID are null, so code that
        // links a photo back to its case must use the outer CaseID. The two ls_Album entries share
        // ImageCount 10, the same Longitude and Latitude strings and isWithin false, and differ
        // only in AlbumID and Name. WithinUpdateDate is later than CaseUpdateDate, so comparisons
        // of the two always see the Within data as the newer one.
        val data = Gson().fromJson(
            "{\n" +
                    "    \"CaseID\": \"CaseID\",\n" +
                    "    \"UserID\": \"UserID\",\n" +
                    "    \"CheckNumber\": \"CheckNumber\",\n" +
                    "    \"Name\": \"Name\",\n" +
                    "    \"Address\": \"Address\",\n" +
                    "    \"isSpecial\": false,\n" +
                    "    \"WithinUpdateDate\": \"2022-11-01 15:08:47\",\n" +
                    "    \"CaseUpdateDate\": \"2022-11-01 14:08:47\",\n" +
                    "    \"ls_Floor\": [\n" +
                    "      {\n" +
                    "        \"PhotoID\": \"f946e30a-607f-47f5-b969-143a07aad8cf\",\n" +
                    "        \"CaseID\": null,\n" +
                    "        \"UserID\": null,\n" +
                    "        \"AlbumID\": null,\n" +
                    "        \"Type\": \"FloorPlan\",\n" +
                    "        \"Name\": \"Name-1\",\n" +
                    "        \"Note\": null,\n" +
                    "        \"Url\": \"https://miro.medium.com/max/828/1*XEgA1TTwXa5AvAdw40GFow.png\",\n" +
                    "        \"Base64\": null,\n" +
                    "        \"Width\": 326,\n" +
                    "        \"Height\": 150,\n" +
                    "        \"isDelete\": false\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"PhotoID\": \"b2c2b7cd-55d6-4523-881d-d12d7d526024\",\n" +
                    "        \"CaseID\": null,\n" +
                    "        \"UserID\": null,\n" +
                    "        \"AlbumID\": null,\n" +
                    "        \"Type\": \"FloorPlan\",\n" +
                    "        \"Name\": \"Name-2\",\n" +
                    "        \"Note\": null,\n" +
                    "        \"Url\": \"https://city.example/assets/img/logo/ilogo.png\",\n" +
                    "        \"Base64\": null,\n" +
                    "        \"Width\": 326,\n" +
                    "        \"Height\": 150,\n" +
                    "        \"isDelete\": false\n" +
                    "      }\n" +
                    "    ],\n" +
                    "    \"ls_Album\": [\n" +
                    "      {\n" +
                    "        \"AlbumID\": \"e14f69ac-c522-4b00-a059-b289c4a8b7de\",\n" +
                    "        \"CaseID\": null,\n" +
                    "        \"UserID\": null,\n" +
                    "        \"Name\": \"Name-1\",\n" +
                    "        \"ImageCount\": 10,\n" +
                    "        \"Longitude\": \"120.6861271\",\n" +
                    "        \"Latitude\": \"24.137805\",\n" +
                    "        \"isWithin\": false,\n" +
                    "        \"isDelete\": false\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"AlbumID\": \"16b56725-afd3-459d-a020-054057296d14\",\n" +
                    "        \"CaseID\": null,\n" +
                    "        \"UserID\": null,\n" +
                    "        \"Name\": \"Name-2\",\n" +
                    "        \"ImageCount\": 10,\n" +
                    "        \"Longitude\": \"120.6861271\",\n" +
                    "        \"Latitude\": \"24.137805\",\n" +
                    "        \"isWithin\": false,\n" +
                    "        \"isDelete\": false\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }", GetRowData::class.java
        )
        // Wraps the parsed row the same way login and getVersion do.
        return Result.Success(Response(data, "", true))
    }

    /**
     * Unlike the other methods there is no delay here, so this call returns immediately and does
     * not suspend.
     */
    override suspend fun getUploadedPhotoIdList(body: Request<RequestGetUploadedIdList>): Result<Response<List<String>>> {
        // The list is built directly instead of through Gson, and it always contains the same two
        // IDs; neither ID matches any PhotoID returned by getRow, so a check of the getRow floor
        // plans against this list finds none of them uploaded.
        return Result.Success(
            Response(
                listOf(
                    "5f63d7cd-7ef0-45c5-9283-4f1ab280f1bc",
                    "78f00ead-fe9c-4c3f-995c-e46d5321b362"
                ), "", true
            )
        )
    }

    /**
     * Returns a bare BaseResponse inside Result.Success rather than a Response wrapper, so the
     * success flag comes from the parsed JSON itself.
     */
    override suspend fun uploadAlbum(body: Request<RequestUploadAlbum>): Result<BaseResponse> {
        delay(300)
        // Result is true while Message still carries a text, so callers that show Message whenever
        // it is non-empty will display it even on this successful path.
        val data = Gson().fromJson(
            "{\"Result\": true,\"Message\": \"測試錯誤訊息\"}",
            BaseResponse::class.java
        )
        // Nothing about the album in body is kept, so later reads such as getRow will not show the
        // uploaded album.
        return Result.Success(data)
    }

    /**
     * Accepts a list of points, but the list's size and contents are never examined, so an empty
     * list gets the same answer as a full one.
     */
    override suspend fun uploadPoints(body: Request<List<RequestUploadPoints>>): Result<BaseResponse> {
        delay(300)
        // Uses the same literal as uploadAlbum, so both upload calls report identical Result and
        // Message values.
        val data = Gson().fromJson(
            "{\"Result\": true,\"Message\": \"測試錯誤訊息\"}",
            BaseResponse::class.java
        )
        return Result.Success(data)
    }

    /**
     * The outer Response is built with true, while the JSON inside it describes its own result
     * separately.
     */
    override suspend fun uploadPhoto(body: Request<RequestUploadPhoto>): Result<Response<UploadPhotoData>> {
        delay(300)
        // The literal is an envelope with Result false, a nested Datas object, a Message and an
        // empty Messages array, yet it is parsed straight into UploadPhotoData; Gson fills only
        // properties whose names match top-level keys and skips the rest, so which values survive
        // depends on how UploadPhotoData is declared. The nested IDs are all-zero GUID strings and
        // Width and Height are 0.
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": false,\n" +
                    "    \"Datas\": {\n" +
                    "        \"PhotoID\": \"00000000-0000-0000-0000-000000000000\",\n" +
                    "        \"CaseID\": \"00000000-0000-0000-0000-000000000000\",\n" +
                    "        \"UserID\": \"\",\n" +
                    "        \"AlbumID\": \"00000000-0000-0000-0000-000000000000\",\n" +
                    "        \"Type\": \"\",\n" +
                    "        \"Name\": \"\",\n" +
                    "        \"Note\": \"\",\n" +
                    "        \"Url\": \"\",\n" +
                    "        \"Base64\": \"\",\n" +
                    "        \"Width\": 0,\n" +
                    "        \"Height\": 0,\n" +
                    "        \"isDelete\": false\n" +
                    "    },\n" +
                    "    \"Message\": \"請輸入照片 ID\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            UploadPhotoData::class.java
        )
        // Whatever fields were filled above, the caller sees Result.Success with the true flag, so
        // a success check on the wrapper passes.
        return Result.Success(
            Response(data, "", true)
        )
    }

    /**
     * The only method here whose answer depends on its input, and like getUploadedPhotoIdList it
     * returns without any delay.
     */
    override suspend fun getCode(body: Request<RequestGetCode>): Result<Response<List<CodeData>>> {
        // Exactly "101" selects the 48-item child list; every other value, including an empty
        // code, falls to the else branch and gets the three top-level categories. Within the child
        // list ParentCode 01000001 covers codes 01010001 to 01010019 (19 items), 01000002 covers
        // 01010020 to 01010037 (18 items) and 01000003 covers 01010038 to 01010048 (11 items), and
        // 19 + 18 + 11 = 48. Those three parent codes are the three entries of the else list,
        // whose own ParentCode is an empty string, so a UI can group children by matching
        // ParentCode against Code.
        val dataJson = when (body.data.code) {
            "101" -> "[\n" +
                    "        {\n" +
                    "            \"Code\": \"01010001\",\n" +
                    "            \"Text\": \"防火區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010002\",\n" +
                    "            \"Text\": \"面積區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010003\",\n" +
                    "            \"Text\": \"十層以下樓層\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010004\",\n" +
                    "            \"Text\": \"十一層以上樓層\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010005\",\n" +
                    "            \"Text\": \"特定用途空間區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010006\",\n" +
                    "            \"Text\": \"垂直區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010007\",\n" +
                    "            \"Text\": \"挑空部分區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010008\",\n" +
                    "            \"Text\": \"電扶梯間區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010009\",\n" +
                    "            \"Text\": \"昇降機間區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010010\",\n" +
                    "            \"Text\": \"垂直貫穿樓地板之管道間及其他類似部分區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010011\",\n" +
                    "            \"Text\": \"防火區劃層間區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010012\",\n" +
                    "            \"Text\": \"防火區劃貫穿部區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010013\",\n" +
                    "            \"Text\": \"地下建築物區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010014\",\n" +
                    "            \"Text\": \"與地下建築物連通區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010015\",\n" +
                    "            \"Text\": \"地下建築物本體區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010016\",\n" +
                    "            \"Text\": \"防火區劃高層建築物區劃\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010017\",\n" +
                    "            \"Text\": \"防火區劃之防火門窗\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010018\",\n" +
                    "            \"Text\": \"非防火區劃分間牆\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010019\",\n" +
                    "            \"Text\": \"內部裝修材料\",\n" +
                    "            \"ParentCode\": \"01000001\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010020\",\n" +
                    "            \"Text\": \"避難層出入口\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010021\",\n" +
                    "            \"Text\": \"避難層以外樓層出入口\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010022\",\n" +
                    "            \"Text\": \"走廊\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010023\",\n" +
                    "            \"Text\": \"走廊連續式店舖商場之室內通路\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010024\",\n" +
                    "            \"Text\": \"一般走廊\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010025\",\n" +
                    "            \"Text\": \"直通樓梯\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010026\",\n" +
                    "            \"Text\": \"設置與步行距離\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010027\",\n" +
                    "            \"Text\": \"設置兩座直通樓梯之限制\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010028\",\n" +
                    "            \"Text\": \"樓梯及平臺淨寬度\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010029\",\n" +
                    "            \"Text\": \"直通樓梯總寬度\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010030\",\n" +
                    "            \"Text\": \"迴轉半徑\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010031\",\n" +
                    "            \"Text\": \"改為安全梯或特別安全梯限制\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010032\",\n" +
                    "            \"Text\": \"安全梯\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010033\",\n" +
                    "            \"Text\": \"室內安全梯\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010034\",\n" +
                    "            \"Text\": \"戶外安全梯\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010035\",\n" +
                    "            \"Text\": \"特別安全梯\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010036\",\n" +
                    "            \"Text\": \"屋頂避難平臺\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010037\",\n" +
                    "            \"Text\": \"緊急進口\",\n" +
                    "            \"ParentCode\": \"01000002\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010038\",\n" +
                    "            \"Text\": \"昇降設備\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010039\",\n" +
                    "            \"Text\": \"避雷設備\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010040\",\n" +
                    "            \"Text\": \"緊急供電系統\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010041\",\n" +
                    "            \"Text\": \"特殊供電\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010042\",\n" +
                    "            \"Text\": \"舞臺\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010043\",\n" +
                    "            \"Text\": \"電影院\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010044\",\n" +
                    "            \"Text\": \"廣告招牌(燈)\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010045\",\n" +
                    "            \"Text\": \"游泳池\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010046\",\n" +
                    "            \"Text\": \"空調風管\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010047\",\n" +
                    "            \"Text\": \"燃氣設備\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01010048\",\n" +
                    "            \"Text\": \"鍋爐\",\n" +
                    "            \"ParentCode\": \"01000003\"\n" +
                    "        }\n" +
                    "    ]"
            else -> "[\n" +
                    "        {\n" +
                    "            \"Code\": \"01000001\",\n" +
                    "            \"Text\": \"防火區劃類\",\n" +
                    "            \"ParentCode\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01000002\",\n" +
                    "            \"Text\": \"出入口/通道類\",\n" +
                    "            \"ParentCode\": \"\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"Code\": \"01000003\",\n" +
                    "            \"Text\": \"設備安全類\",\n" +
                    "            \"ParentCode\": \"\"\n" +
                    "        }\n" +
                    "    ]"
        }
        // A TypeToken is needed because List<CodeData> loses its element type at runtime; passing
        // List::class.java would make Gson fill the list with generic maps instead of CodeData,
        // and reading an element as CodeData would then fail with a ClassCastException.
        val data = Gson().fromJson<List<CodeData>>(
            dataJson,
            object : TypeToken<List<CodeData>>() {}.type
        )
        // The list keeps the order written in the JSON, so children appear sorted by Code and
        // grouped by parent without any sorting step.
        return Result.Success(
            Response(data, "", true)
        )
    }

    /**
     * Returns the same polygon for every request, so any album location checked against it is
     * tested against one fixed area.
     */
    override suspend fun getWithin(body: Request<RequestGetWithinData>): Result<Response<WithinData>> {
        delay(300)
        // ls_Coordinate holds four points given as strings, not numbers, so Gson does no numeric
        // parsing; the third and fourth Latitude values begin with a space, and Gson keeps string
        // values exactly as written, so anything converting them to numbers receives that leading
        // space.
        val data = Gson().fromJson(
            "{\"ls_Coordinate\": [\n" +
                    "            {\n" +
                    "                \"Longitude\": \"120.66883643546983\",\n" +
                    "                \"Latitude\": \"24.173837496071183\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"Longitude\": \"120.66842199305708\",\n" +
                    "                \"Latitude\": \"24.173818422522615\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"Longitude\": \"120.66854374365474\",\n" +
                    "                \"Latitude\": \" 24.17355251939925\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"Longitude\": \"120.66886226106892\",\n" +
                    "                \"Latitude\": \" 24.17361871485896\"\n" +
                    "            }\n" +
                    "        ]}",
            WithinData::class.java
        )
        // Four vertices with no repeated closing point, so code treating them as a closed polygon
        // must join the last point back to the first itself.
        return Result.Success(
            Response(data, "", true)
        )
    }

    /**
     * Always answers success, so the copy request in body has no effect on later calls such as
     * getRow.
     */
    override suspend fun copyAlbum(body: Request<RequestCopyAlbum>): Result<BaseResponse> {
        delay(300)
        // Datas is an empty string and Messages an empty array; this five-line literal is reused
        // by chkNewCase, delPoint, delAlbum and getFloorPlanEndModify, each parsed into its own
        // type, so all five report the same outcome.
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": true,\n" +
                    "    \"Datas\": \"\",\n" +
                    "    \"Message\": \"\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            BaseResponse::class.java
        )
        return Result.Success(data)
    }


    /**
     * Because Result is always true, a caller using this check to decide whether a case is new
     * always takes the same branch.
     */
    override suspend fun chkNewCase(body: Request<RequestCheckNewCase>): Result<CheckNewCase> {
        delay(300)
        // Parsed into CheckNewCase, so the meaning of the empty Datas string depends on how that
        // type declares the field.
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": true,\n" +
                    "    \"Datas\": \"\",\n" +
                    "    \"Message\": \"\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            CheckNewCase::class.java
        )
        return Result.Success(data)
    }

    /**
     * Like uploadPoints it takes a list and never inspects it, so deleting zero points or many
     * points gives the same response.
     */
    override suspend fun delPoint(body: Request<List<RequestDelPoint>>): Result<NewBaseResponse> {
        delay(300)
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": true,\n" +
                    "    \"Datas\": \"\",\n" +
                    "    \"Message\": \"\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            NewBaseResponse::class.java
        )
        return Result.Success(data)
    }

    /**
     * Returns success without removing anything, so a following getRow still lists both albums.
     */
    override suspend fun delAlbum(body: Request<RequestDelAlbum>): Result<NewBaseResponse> {
        delay(300)
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": true,\n" +
                    "    \"Datas\": \"\",\n" +
                    "    \"Message\": \"\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            NewBaseResponse::class.java
        )
        return Result.Success(data)
    }

    /**
     * Unlike the rest of the interface, the body arrives unwrapped and the response is returned
     * bare instead of inside Result.Success, so callers get the object directly and any exception
     * would reach them uncaught.
     */
    override suspend fun chkHasFloorPlan(body: RequestChkHasFloorPlan): ChkHasFloorPlanResponse {
        delay(300)
        // A raw string is used here rather than concatenation; its extra indentation and newlines
        // are only JSON whitespace, so Gson parses it to the same values as the escaped literals
        // elsewhere.
        val data = Gson().fromJson(
            """
        {
            "Result": true,
            "Datas": "",
            "Message": "",
            "Messages": []
        }
    """,
            ChkHasFloorPlanResponse::class.java
        )
        // Returned as parsed, with no wrapper and no Response constructor.
        return data
    }

    /**
     * The request says which floor plan to finish editing, but it is never read, so every plan is
     * reported as finished successfully.
     */
    override suspend fun getFloorPlanEndModify(body: Request<RequestGetFloorPlanEndModify>): Result<GetFloorPlanEndModifyResponse> {
        delay(300)
        // Same literal as copyAlbum, parsed into GetFloorPlanEndModifyResponse.
        val data = Gson().fromJson(
            "{\n" +
                    "    \"Result\": true,\n" +
                    "    \"Datas\": \"\",\n" +
                    "    \"Message\": \"\",\n" +
                    "    \"Messages\": []\n" +
                    "}",
            GetFloorPlanEndModifyResponse::class.java
        )
        // As with the other Result-returning methods, only Result.Success is ever produced here,
        // so any error branch a caller writes for this call is never reached.
        return Result.Success(data)
    }

}
