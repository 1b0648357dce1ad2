// Stands in for Firebase's thread checks (firebase-common, not served): the holder whose bound checks
// DispatchLambda cases 28 and 29 run; they read only the current thread's name.
package threads

class BackgroundThreadChecks
