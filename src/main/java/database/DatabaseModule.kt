package database

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The database's Hilt module; AppComponent builds AppDatabase ("led-db") and its DAOs itself. */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule
