package app.data

import app.contract.ActivityResultContract

/** A registered callback with the contract that parses results for it. */
class CallbackContract(val contract: ActivityResultContract, val callback: ResultCallback)
