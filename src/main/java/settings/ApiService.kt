/*
 * Lets code in the settings package refer to repository.ApiService as ApiService.
 */
package settings

typealias ApiService = repository.ApiService
