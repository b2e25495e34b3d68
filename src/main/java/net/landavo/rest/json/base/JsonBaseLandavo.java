/*
 * Base for server responses. It carries one error object and an optional list of form errors, read
 * from the "error" and "form_errors" keys, and Jackson skips any JSON keys it does not know.
 * Subclasses call writeToParcel(Parcel) and readFromParcell before their own fields, so these two
 * always lead the parcel. The many predicates each compare getErrorCode() with one fixed number.
 * With no error the code is 0, which none of them test, so all of them report false.
 */
package net.landavo.rest.json.base;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.landavo.rest.json.error.JsonLandavoError;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonBaseLandavo extends JsonBase{

	/**
	 * Single error for the whole response; it is null when the JSON has no "error" key.
	 */
	@JsonProperty("error")
	private JsonLandavoError error;

    /**
     * Errors for individual form fields, kept separate from the main error.
     */
    @JsonProperty("form_errors")
	private List<JsonLandavoError> formErrors;

    /**
     * Layout: the error through writeValue, which handles null, then a flag byte, with the list
     * following only when the flag is 1.
     */
    public void writeToParcel(Parcel dest){
        dest.writeValue(error);
        if (formErrors == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(formErrors);
        }
    }

    public void readFromParcell(Parcel in) {
        error = (JsonLandavoError) in.readValue(JsonLandavoError.class.getClassLoader());

        // A flag of 1 rebuilds the list, and anything else leaves it null, so null and empty lists
        // stay different across the parcel. An empty list comes back empty, not null.
        if (in.readByte() == 1) {
            formErrors = new ArrayList<JsonLandavoError>();
            in.readList(formErrors, JsonLandavoError.class.getClassLoader());
        } else {
            formErrors = null;
        }
    }

	public JsonBaseLandavo() {
		super(false);
	}
	
	/**
	 * Passes false because a response that carries an error is still a real, non-empty object.
	 */
	public JsonBaseLandavo(JsonLandavoError error) {
		super(false);
		this.error = error;
	}
	
	public JsonBaseLandavo(boolean isNull) {
		super(isNull);
	}
	
	/**
	 * Needs both an error object and one whose own isEmpty() is false, so a placeholder error does
	 * not count as a failure.
	 */
	public boolean isError() {
		return error != null && !error.isEmpty();
	}
	
	public void setError(JsonLandavoError error) {
		this.error = error;
	}

    public void setFormErrors(List<JsonLandavoError> formErrors) {
        this.formErrors = formErrors;
    }

	/**
	 * Both a null list and an empty list give false.
	 */
	public boolean hasFormErrors() {
		return formErrors != null && !formErrors.isEmpty();
	}
	
	/**
	 * Gives 0 when there is no error, so each code predicate below fails without throwing.
	 */
	public int getErrorCode(){
		return error == null ? 0 : error.getErrorCode();
	}
	
	/**
	 * Gives an empty string when there is no error; otherwise it returns whatever the error object
	 * holds.
	 */
	public String getErrorMessage(){
		return error == null ? "" : error.getErrorMessage();
	}
	
	public String getErrorField(){
		return error == null ? "" : error.getErrorField();
	}
	
	public List<JsonLandavoError> getFormErrors() {
		return formErrors;
	}
	
	public JsonLandavoError getError() {
		return error;
	}
	
	/**
	 * Codes in the 100s cover session, language, currency and request-level errors, going by the
	 * predicate names that follow.
	 */
	public boolean isGeneralSessionError(){
		return getErrorCode() == 100;
	}
	
	public boolean isSessionKeyHasExpired(){
		return getErrorCode() == 101;
	}
	
	public boolean doesNotExistError(){
		return getErrorCode() == 513;
	}
	
	public boolean isInvalidSessionKey(){
		return getErrorCode() == 102;
	}
	
	public boolean isInvalidReCaptcha(){
		return getErrorCode() == 516;
	}
	
	public boolean isInvalidOrUnsupportedLanguage(){
		return getErrorCode() == 103;
	}
	
	public boolean isLanguageNotSetInConfiguration(){
		return getErrorCode() == 104;
	}
	
	public boolean isInvalidOrUnsupportedCurrency(){
		return getErrorCode() == 105;
	}
	
	public boolean isInvalidOrUnsupportedPaymentMethod(){
		return getErrorCode() == 106;
	}
	
	public boolean isNoData(){
		return getErrorCode() == 110;
	}
	
	public boolean isInvalidMethodRequest(){
		return getErrorCode() == 111;
	}
	
	public boolean isDatabaseError(){
		return getErrorCode() == 112;
	}
	
	/**
	 * Code 708 sits among the 100s predicates; the order here does not affect results.
	 */
	public boolean isItemInShoppingCartOutOfStock(){
		return getErrorCode() == 708;
	}
	
	public boolean isUnsupportedRequest(){
		return getErrorCode() == 113;
	}
	
	public boolean isInternalError(){
		return getErrorCode() == 114;
	}
	
	public boolean idTranslationFileDoesNotExist(){
		return getErrorCode() == 115;
	}
	
	public boolean isGeneralAuthorizationError(){
		return getErrorCode() == 400;
	}
	
	public boolean isCstomerNotLogged(){
		return getErrorCode() == 401;
	}
	
	public boolean isCustomerAlreadyLoggedCode(){
		return getErrorCode() == 402;
	}
	
	public boolean isNewslettersDontConfigured(){
		return getErrorCode() == 410;
	}
	
	public boolean wasAlreadyAddedToToStockNotification(){
		return getErrorCode() == 415;
	}
	
	public boolean isCanNotBeEmpty(){
		return getErrorCode() == 501;
	}
	
	public boolean isMinLenghtIsAndMaxLenghtIs(){
		return getErrorCode() == 502;
	}
	
	public boolean isInvalidEmailOrPassword(){
		return getErrorCode() == 504;
	}
	
	public boolean isEmailNotExist(){
		return getErrorCode() == 505;
	}
	
	public boolean isEmailAlreadyInUse(){
		return getErrorCode() == 506;
	}
	
	public boolean isMinimumSearchQueryLenght(){
		return getErrorCode() == 508;
	}
	
	public boolean isUnsuccessfullPasswordChange(){
		return getErrorCode() == 509;
	}
	
	public boolean isInvalidCode(){
		return getErrorCode() == 510;
	}
	
	public boolean canOnlyBeReplacedByAnotheraddress(){
		return getErrorCode() == 511;
	}
	
	public boolean isRequired(){
		return getErrorCode() == 512;
	}
	
	public boolean isUnableToSensSMSCodeLimitReacher(){
		return getErrorCode() == 514;
	}
	
	public boolean isInvalidSMSCode(){
		return getErrorCode() == 515;
	}
	
	public boolean isFormAddressInsertError(){
		return getErrorCode() == 550;
	}
	
	public boolean isFormAddressEditError(){
		return getErrorCode() == 551;
	}
	
	public boolean isFormAccountEditError(){
		return getErrorCode() == 552;
	}
	
	public boolean isFormPasswordEditError(){
		return getErrorCode() == 553;
	}
		
	public boolean isAtLeastOneProductDoesNotExist(){
		return getErrorCode() == 700;
	}
	
	/**
	 * Tests 105, the same code as isInvalidOrUnsupportedCurrency, so both always agree.
	 */
	public boolean isInvalidOrUnsupportedCurrencyCode(){
		return getErrorCode() == 105;
	}
		
	public boolean isAtLeastOneValueExceedsTheQuantityOfProductsThatWantToDelete(){
		return getErrorCode() == 701;
	}
	
	public boolean isAtLeastOneValueAddedBonusesExceedsTheQuantityOfTheMainProduct(){
		return getErrorCode() == 702;
	}
	
	public boolean isQuantityNotAvailable(){
		return getErrorCode() == 703;
	}
	
	public boolean isCouponCodeInvalid(){
		return getErrorCode() == 704;
	}
	
	public boolean isItemDoesNotExist(){
		return getErrorCode() == 706;
	}

	public boolean isSkinAlredyInCartCode(){
		return getErrorCode() == 707;
	}
	
	public boolean isYouMustSetBillingAddress(){
		return getErrorCode() == 710;
	}
	
	public boolean isShoppingCartEmpty(){
		return getErrorCode() == 711;
	}
	
	public boolean isBillingAddressPointsToDifferentRegion(){
		return getErrorCode() == 712;
	}
	
	public boolean isIpPointsToDifferentRegion(){
		return getErrorCode() == 713;
	}
	
	public boolean isAddressPointsToDifferentIp(){
		return getErrorCode() == 714;
	}
	
	public boolean reachedSMSVerificationAttemptsLimit(){
		return getErrorCode() == 730;
	}
	
	public boolean telephoneNumberNotValid(){
		return getErrorCode() == 731;
	}
	
	public boolean isPhoneNumberNotSet(){
		return getErrorCode() == 732;
	}
	
	public boolean isIncorrectVerificationCode(){
		return getErrorCode() == 733;
	}
	
	public boolean isFacebookConnectDisabled(){
		return getErrorCode() == 920;
	}
	
	public boolean isMergingFacebookAdressPointsToDifferentStoreAccountAddress(){
		return getErrorCode() == 921;
	}
	
	public boolean isMergingAccountsDisabledCode(){
		return getErrorCode() == 922;
	}
	
	public boolean isFacebookNoRequiredInformation(){
		return getErrorCode() == 923;
	}
	
	public boolean isGoogleConnectErrorCode(){
		return getErrorCode() == 930;
	}
	
	public boolean isGoogleNoRequiredInformation(){
		return getErrorCode() == 931;
	}
	
	public boolean isGoogleAlreadyConnectedCode(){
		return getErrorCode() == 932;
	}
	
	public boolean isApiDisabled(){
		return getErrorCode() == 999;
	}
	
	public boolean isApiVersionWrong(){
		return getErrorCode() == 1000;
	}

	/**
	 * Code 705 is listed here apart from the other 700s codes.
	 */
	public boolean youHaveAvailableBalance() {
		return getErrorCode() == 705;
	}

	public boolean isUploadErrorCode(){
		return getErrorCode() == 420;
	}
	
	public boolean isUploadFileIsTooLargeCode(){
		return getErrorCode() == 421;
	}
	
	public boolean isDisallowedFileType(){
		return getErrorCode() == 422;
	}

    /**
     * Code 800 is the only one in the 800 range.
     */
    public boolean isTicketMaxQuantityAchieved() {
        return getErrorCode() == 800;
    }
	public boolean isSerialKeyDoesntExist() {
		return getErrorCode() == 605;
	}

	public boolean isYouCannotChangeKeyState() {
		return getErrorCode() == 606;
	}

	public boolean isYouReachedSerialLimit(){
		return getErrorCode() == 607;
	}

	public boolean isYouCannotChangeOfferStatus(){
		return getErrorCode() == 608;
	}

	public boolean isIncorrectProductId(){
		return getErrorCode() == 609;
	}

	public boolean isOfferForProductExist(){
		return getErrorCode() == 610;
	}

	public boolean isErrorSavingOffer(){
		return getErrorCode() == 611;
	}

	public boolean isWrongSerialKeyFormat(){
		return getErrorCode() == 612;
	}

	/**
	 * True for every code from 605 through 612, each matched by one of the eight predicates; for
	 * example, 609 matches through isIncorrectProductId.
	 */
	public boolean isC2CError() {
		return isSerialKeyDoesntExist() || isYouCannotChangeKeyState() || isYouReachedSerialLimit() || isYouCannotChangeOfferStatus() || isIncorrectProductId() || isOfferForProductExist() || isErrorSavingOffer() || isWrongSerialKeyFormat();
	}

	public boolean isPriceOfAtLeastOneItemTooHigh() {
		return getErrorCode() == 560;
	}

	public boolean isItemIndexIncorrect() {
		return getErrorCode() == 561;
	}

	/**
	 * True only for code 560 or 561.
	 */
	public boolean isC2CInGameError() {
		return isPriceOfAtLeastOneItemTooHigh() || isItemIndexIncorrect();
	}
}
