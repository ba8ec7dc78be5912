package com.JalsaNo.DB.ptt_new.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.JalsaNo.Repository.shift.model.QuestionType

/**
 * One question of a checklist. questionId is the server id; answer holds the user's answers and
 * stays null until the checklist is filled in.
 */
@Entity(
    tableName = "Questions",
    foreignKeys = [
        ForeignKey(CheckListEntity::class, parentColumns = ["id"],
            childColumns = ["checkListId"], onDelete = ForeignKey.CASCADE)
    ]
)
data class QuestionEntity(
    @ColumnInfo(name = "questionId") var questionId: String,
    @ColumnInfo(name = "checkListId", index = true) var checkListId: Long,
    @ColumnInfo(name = "questionType") var questionType: QuestionType,
    @ColumnInfo(name = "questionName") var questionName: String,
    @ColumnInfo(name = "isRequired") var isRequired: Boolean,
    @ColumnInfo(name = "options") var options: List<String>,
    @ColumnInfo(name = "expectedAnswers") var expectedAnswers: List<String>,
    @ColumnInfo(name = "answer") var answer: List<String>?,
    @ColumnInfo(name = "serialNumber") var serialNumber: Int
) {
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Long = 0
}
