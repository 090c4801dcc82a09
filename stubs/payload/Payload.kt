// The interface R8 gave the merged holder class app.keys.PayloadHolder; it declares nothing.
package payload

interface Payload
