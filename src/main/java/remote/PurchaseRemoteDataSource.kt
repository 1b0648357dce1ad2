package remote

/** The app's backend client under the name the account requests use. */
typealias PurchaseRemoteDataSource = api.DiscoveryApi
