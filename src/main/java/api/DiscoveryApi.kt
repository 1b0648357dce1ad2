package api

import android.location.Location
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.discover.GetAllDiscoverApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.AddOrUpdateUserOrderIdRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.DeleteAllUserPurchaseRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import remote.RemoteApiClient
import remote.RequestHolder

/**
 * The app's backend. Every call runs on the IO dispatcher. A refused request (HTTP 4xx) throws
 * MyClientRequestException with the server's error code, an unreachable network
 * NetworkConnectionException, and an unreachable or failing server (refused connection, timeout,
 * HTTP 5xx) ServerConnectionException. The other names the code gives this object
 * (PurchaseRemoteDataSource, AirportApi, ApiService, BirthdayRemoteDataSource,
 * RemoteCalendarSource) are aliases of this interface; DiscoveryApiImpl implements it.
 */
interface DiscoveryApi {
    /** Holds the token that authorises the signed-in user's requests ("" when signed out). */
    val apiClient: RemoteApiClient

    /** Fields sent with every request, such as the installation uuid. */
    val requestHolder: RequestHolder

    suspend fun loginWithEmailPassword(request: EmailPasswordLoginRequest): LoginApiResponse

    suspend fun loginWithThirdParty(request: ThirdPartyLoginRequest): LoginApiResponse

    suspend fun logout(request: LogoutRequest): ApiResponse<Any>

    suspend fun registerAccountRequest(request: RegisterRequest): ApiResponse<Any>

    suspend fun resetPasswordRequest(request: RequestResetPasswordRequest): ApiResponse<Any>

    /** Mails a verification link to the account of the email; the reply's message, if any, is shown. */
    suspend fun sendVerificationEmail(request: RequestResetPasswordRequest): ApiResponse<Any>

    /** The signed-in account's status; a message says what the user still has to do (verify the email). */
    suspend fun checkAccountStatus(): ApiResponse<Any>

    suspend fun getUserProfile(request: GetUserProfileRequest): ApiResponse<UserProfile>

    suspend fun updateUserProfile(request: UpdateUserProfileRequest): ApiResponse<UserProfile>

    suspend fun storeSettings(request: StoreAccountSettingsRequest): ApiResponse<Any>

    suspend fun getAccountSettings(): GetAccountSettingsApiResponse

    suspend fun setNotesAndBirthdays(
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData,
        languageCode: String,
        callbackResponseType: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>

    /** The same upload as setNotesAndBirthdays, for requests with more than 30 notes or birthdays. */
    suspend fun setLargeNotesAndBirthdays(
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData,
        languageCode: String,
        callbackResponseType: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>

    /**
     * The signed-in user's notes and birthdays kept on the backend; data is a
     * GetUserAccountNoteAndBirthdayApiResponseData.
     */
    suspend fun getRemoteCalendarData(): ApiResponse<Any>

    suspend fun fetchAllDiscoveries(countryCode: String, languageCode: String): GetAllDiscoverApiResponseData

    suspend fun getDiscovery(id: Int, languageCode: String): Discovery

    suspend fun applyReferralCode(request: ApplyReferralCodeRequest): ApplyReferralCodeApiResponse

    /** The signed-in user's own referral code and the days of premium a referral gives. */
    suspend fun getReferral(): ApiResponse<Referral>

    suspend fun searchAirports(searchText: String): List<Airport>

    /** Airports near the location, nearest first. */
    suspend fun fetchLocation(location: Location): List<Airport>

    suspend fun deleteAccountRequest(request: RequestAccountDeletionRequest): ApiResponse<Any>

    suspend fun deleteAccount(request: DeleteAccountRequest): ApiResponse<Any>

    suspend fun addOrUpdateUserOrderId(request: AddOrUpdateUserOrderIdRequest): ApiResponse<Any>

    suspend fun deleteAllUserPurchase(request: DeleteAllUserPurchaseRequest): ApiResponse<Any>

    /** The version of the calendar data the backend serves for the country. */
    suspend fun getCalendarDataVersion(countryCode: String): String

    /** Where the calendar data archive {countryCode}_android.zip of a country is downloaded from. */
    fun getCalendarDataUrl(countryCode: String): String

    /** True when the backend answers at all. */
    suspend fun isServerReachable(): Boolean
}
