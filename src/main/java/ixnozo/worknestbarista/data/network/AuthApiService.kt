/*
 * Declares the login and public registration calls, each posting its request object as the JSON
 * body. Login's envelope carries a LoginResponse, while registration's carries only Unit.
 */
package ixnozo.worknestbarista.data.network

import annotation.ChecklistRunner

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import ixnozo.worknestbarista.data.dto.ApiResponse
import ixnozo.worknestbarista.data.dto.LoginRequest
import ixnozo.worknestbarista.data.dto.LoginResponse
import ixnozo.worknestbarista.data.dto.RegisterRequest

interface AuthApiService {
    @ChecklistRunner
    @POST("auth/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<ApiResponse<LoginResponse>>

    @ChecklistRunner
    @POST("users/create-public ")
    suspend fun register(@Body registerRequest: RegisterRequest): Response<ApiResponse<Unit>>
}
