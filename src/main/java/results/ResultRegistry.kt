/*
 * Activity-result launches: the request code of each registered key, the keys launched and not yet
 * answered, and how a launch is carried out.
 */
package results

import androidx.activity.result.contract.ActivityResultContract

abstract class ResultRegistry {
    val keyToRequestCode = HashMap<String, Int>()
    val launchedKeys = ArrayList<String>()

    abstract fun onLaunch(requestCode: Int, contract: ActivityResultContract<*, *>, input: Any?)
}
