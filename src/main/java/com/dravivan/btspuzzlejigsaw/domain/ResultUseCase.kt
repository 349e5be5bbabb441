/*
 * A sealed result, so a when over Success and Error needs no else branch. Because Error extends
 * ResultUseCase of Nothing, it fits a result of any T.
 */
package com.dravivan.btspuzzlejigsaw.domain

/**
 * The outcome of loading data for a screen: the data, or the message of what went wrong.
 */
sealed class ResultUseCase<out T> {
    data class Success<out T>(val data: T) : ResultUseCase<T>()

    class Error(private val message: String) : ResultUseCase<Nothing>() {
        fun getError(): String = message
    }
}
