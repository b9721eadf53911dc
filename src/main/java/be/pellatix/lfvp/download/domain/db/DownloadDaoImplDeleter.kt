/*
 * Each instance deletes the rows tied to one download id with one of the DAO's shared prepared
 * statements. The steps are: acquire the statement, bind the id, run the delete inside a
 * transaction on the DAO's database, then hand the statement back. The five branches differ only
 * in which shared statement they use.
 */
package be.pellatix.lfvp.download.domain.db

import java.util.concurrent.Callable

// Runs one of the delete-by-download-id statements inside a transaction, chosen by classId.
class DownloadDaoImplDeleter(
	private val dao: DownloadDao_Impl,
	private val downloadId: kotlin.String,
	private val classId: Int,
) : Callable<Unit> {
	/**
	 * Any classId other than 0 to 3, negative values included, falls through to the legal-tag
	 * delete rather than failing.
	 */
	override fun call() = when(classId) {
		0 -> {
			val database = dao.__db
			val sharedStatement = dao.__preparedStmtOfDeleteDownloadEntityEntity
			// The acquired statement must go back through release, and the outer finally
			// guarantees that.
			val statement = sharedStatement.acquire()
			var _argIndex = 1
			// The id fills the statement's single placeholder, and it is bound before the
			// transaction starts.
			statement.bindString(_argIndex, downloadId)
			try { 
				database.beginTransaction()
				try { 
					statement.executeUpdateDelete()
					// This line runs only if the delete returns, so a delete that throws ends the
					// transaction without the success mark.
					database.setTransactionSuccessful()
				} finally { 
					database.internalEndTransaction()
				}
			} finally { 
				// The release sits in the outer finally so the statement is released even when
				// beginTransaction itself throws.
				sharedStatement.release(statement)
			}
			Unit
		}
		1 -> {
			val database = dao.__db
			val sharedStatement = dao.__preparedStmtOfDeleteMetadata
			val statement = sharedStatement.acquire()
			var _argIndex = 1
			statement.bindString(_argIndex, downloadId)
			try { 
				database.beginTransaction()
				try { 
					statement.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally { 
					database.internalEndTransaction()
				}
			} finally { 
				sharedStatement.release(statement)
			}
			Unit
		}
		2 -> {
			val database = dao.__db
			val sharedStatement = dao.__preparedStmtOfDeleteOfflineUserPosition
			val statement = sharedStatement.acquire()
			var _argIndex = 1
			statement.bindString(_argIndex, downloadId)
			try { 
				database.beginTransaction()
				try { 
					statement.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally { 
					database.internalEndTransaction()
				}
			} finally { 
				sharedStatement.release(statement)
			}
			Unit
		}
		3 -> {
			val database = dao.__db
			val sharedStatement = dao.__preparedStmtOfDeleteDownloadSubtitleEntities
			val statement = sharedStatement.acquire()
			var _argIndex = 1
			statement.bindString(_argIndex, downloadId)
			try { 
				database.beginTransaction()
				try { 
					statement.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally { 
					database.internalEndTransaction()
				}
			} finally { 
				sharedStatement.release(statement)
			}
			Unit
		}
		else -> {
			val database = dao.__db
			val sharedStatement = dao.__preparedStmtOfDeleteDownloadLegalTagEntities
			val statement = sharedStatement.acquire()
			var _argIndex = 1
			statement.bindString(_argIndex, downloadId)
			try { 
				database.beginTransaction()
				try { 
					statement.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally { 
					database.internalEndTransaction()
				}
			} finally { 
				sharedStatement.release(statement)
			}
			Unit
		}
	}
}
