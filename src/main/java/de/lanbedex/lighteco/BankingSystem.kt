package de.lanbedex.lighteco

/**
 * Banking-System: tägliche Zinsen auf jedes gespeicherte Konto
 */
object BankingSystem {

    /**
     * Die Zinsen, die ein Guthaben bei der nächsten Auszahlung bringt, z. B. 1500.0 bei 2.5 % ergibt 37.5.
     */
    fun getInterest(balance: Double): Double = balance * ConfigManager.bankInterestPercent / 100

    fun applyDailyInterest() {
        // Only stored accounts earn interest, the same accounts that /eco stats counts.
        EconomyManager.getTopPlayers(Int.MAX_VALUE).forEach { (uuid, balance) ->
            EconomyManager.addBalance(uuid, getInterest(balance))
        }
    }
}
